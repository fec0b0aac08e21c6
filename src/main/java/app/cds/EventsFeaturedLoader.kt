package app.cds

import app.collections.CallDispatcher
import java.util.Calendar
import java.util.Date
import uy.com.tordevel.cds.filter.EventFilter
import uy.com.tordevel.cds.filter.Type

class EventsFeaturedLoader(
    private val date: Date,
    private val context: CdsRepository
) {
    suspend fun load(): Any {
        // Unlike EventsSyncedLoader, the end bound comes from the current clock (the start of today),
        // not from date, and only featured events are kept.
        val eventFilter = EventFilter.EventFilterBuilder()
            .includeAgenda("1")
            .startsBefore(CallDispatcher.endOfDay(date))
            .endsAfter(CallDispatcher.startOfDay(Calendar.getInstance().time))
            .featured(Type.TRUE)
            .visible(Type.TRUE)
            .build() as EventFilter
        return context.client.getEventsSynced(
            context.appId,
            context.sessionType,
            eventFilter
        )
    }
}
