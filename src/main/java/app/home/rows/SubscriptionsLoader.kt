/*
 * Seeds the shared scheduled-shows flow with saved ids, or an empty set. It then forwards every
 * update to the adapter's holders, suspending until cancelled.
 */
package app.home.rows

import app.prefs.ScheduledShowsStore
import kotlinx.coroutines.flow.collectLatest

class SubscriptionsLoader(private val adapter: TodayFeaturedAdapter) {
    suspend fun load() {
        adapter.repository.getScheduledShows()?.let {
            ScheduledShowsStore.scheduleEvents.tryEmit(it)
        } ?: run {
            ScheduledShowsStore.scheduleEvents.tryEmit(setOf())
        }
        ScheduledShowsStore.scheduleEvents.collectLatest {
            EventsCollector(adapter).collect(it)
        }
    }
}
