/*
 * Pushes each new set of scheduled event ids to every adapter holder so each updates its bell.
 */
package app.home.rows

import app.ui.holders2.AgendaEventViewHolder

class EventsCollector(private val adapter: TodayFeaturedAdapter) {
    suspend fun collect(events: Set<String>) {
        adapter.holders.forEach { (it as AgendaEventViewHolder).updateBell(events) }
    }
}
