package app.cds

import app.epg3.DateFormats
import uy.com.tordevel.cds.filter.EpgFilter
import app.collections.CallDispatcher
import java.util.Date

class EpgByChannelLoader(
    private val date: Date,
    private val context: CdsRepository,
    private val channelId: Int
) {
    suspend fun load(): Any {
        // Only the base date is set, from CallDispatcher.startOfDay(date); unlike the today loader, nothing is
        // featured or programs-only.
        val epgFilter = EpgFilter.EpgFilterBuilder()
            .baseDate(DateFormats.dateFormat.format(CallDispatcher.startOfDay(date)))
            .build()
        return context.client.getEpgByChannelId(
            context.appId,
            context.sessionType,
            channelId,
            epgFilter,
            true
        )
    }
}
