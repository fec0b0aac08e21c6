package app.cds

import java.util.Date
import uy.com.tordevel.cds.filter.EventFilter
import uy.com.tordevel.cds.filter.Type

class EventsSyncedLoader(
    private val date: Date,
    private val context: CdsContext
) {
    suspend fun load(): Any {
        // Agenda included; keeps visible events starting before J1.Q.D(date) and ending after date
        // itself.
        val eventFilter = EventFilter.EventFilterBuilder()
            .includeAgenda("1")
            .startsBefore(J1.Q.D(date))
            .endsAfter(date)
            .visible(Type.TRUE)
            .build() as EventFilter
        return context.client.getEventsSynced(
            context.appId,
            context.sessionType,
            eventFilter
        )
    }
}
