/*
 * Loads the featured EPG listing for the day of the given date. load builds the filter and passes
 * it to the client together with the repository's app id and session type.
 */
package app.cds

import app.epg3.DateFormats
import uy.com.tordevel.cds.filter.EpgFilter
import uy.com.tordevel.cds.filter.Type
import app.collections.CallDispatcher
import java.util.Date

class EpgTodayLoader(
    private val date: Date,
    private val context: CdsRepository
) {
    suspend fun load(): Any {
        // Builds a featured, programs-only EPG filter whose base date is CallDispatcher.startOfDay(date) formatted
        // with DateFormats.dateFormat.
        val epgFilter = EpgFilter.EpgFilterBuilder()
            .baseDate(DateFormats.dateFormat.format(CallDispatcher.startOfDay(date)))
            .featured(Type.TRUE)
            .onlyPrograms(Type.TRUE)
            .build()
        // The result is typed Any, so callers must cast it to whatever getEpgListed returns.
        return context.client.getEpgListed(
            context.appId,
            context.sessionType,
            epgFilter
        )
    }
}
