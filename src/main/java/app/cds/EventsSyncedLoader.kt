/*
 * Loads the visible synced events, agenda included, around the given date through the repository's
 * client, app id and session type.
 */
package app.cds

import app.collections.CallDispatcher
import java.util.Date
import uy.com.tordevel.cds.filter.EventFilter
import uy.com.tordevel.cds.filter.Type

class EventsSyncedLoader(
    private val date: Date,
    private val context: CdsRepository
) {
    suspend fun load(): Any {
        // Agenda included; keeps visible events starting before CallDispatcher.endOfDay(date) and ending after date
        // itself.
        val eventFilter = EventFilter.EventFilterBuilder()
            .includeAgenda("1")
            .startsBefore(CallDispatcher.endOfDay(date))
            .endsAfter(date)
            .visible(Type.TRUE)
            .build() as EventFilter
        // Because endsAfter uses the date itself rather than its start of day, events that ended
        // before that instant are left out.
        return context.client.getEventsSynced(
            context.appId,
            context.sessionType,
            eventFilter
        )
    }
}
