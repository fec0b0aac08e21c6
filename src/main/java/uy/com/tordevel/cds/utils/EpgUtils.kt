/*
 * Pads EPG listings with placeholder entries so that a requested time window has no holes.
 * fillChannelGaps runs fillGaps on each channel's list and stores the padded list back on that
 * channel.
 */
package uy.com.tordevel.cds.utils

import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.models.CdsChannel
import uy.com.tordevel.cds.models.CdsEpg
import java.util.Date

internal object EpgUtils {

    fun fillGaps(startsAt: Date?, endsAt: Date?, data: Array<CdsEpg>?, channelId: Int): Array<CdsEpg>? {
        if (startsAt == null || endsAt == null)
            return data
        // With no listings, one placeholder spans the whole window and uses the channelId
        // argument.
        if (data.isNullOrEmpty())
            return arrayOf(CdsEpg.empty(channelId, startsAt, endsAt))

        val epgList = mutableListOf<CdsEpg>()
        data.forEachIndexed { index, epg ->
            val epgStartsAt = epg.startDate?.toDate()
            val epgEndsAt = epg.endDate?.toDate()
            val prevEpg = data.getOrNull(index - 1)

            // A gap starts at the previous entry's end, or at startsAt for the first entry or a
            // missing end. Entries are neither sorted nor trimmed. E.g. window 10:00–14:00 with
            // 11:00–12:00 and 12:30–13:00 gives gaps 10–11, 12–12:30 and 13–14.
            val beforeTime = prevEpg?.endDate?.let { it.toDate() } ?: startsAt

            if (epgStartsAt?.after(beforeTime) == true) {
                epgList.add(CdsEpg.empty(epg.channelId, beforeTime, epgStartsAt))
            }

            epgList.add(epg)

            // Only the last entry can add a trailing gap, and only if its end parses and falls
            // before endsAt.
            if (index == data.size - 1 && epgEndsAt?.before(endsAt) == true) {
                epgList.add(CdsEpg.empty(epg.channelId, epgEndsAt, endsAt))
            }
        }
        return epgList.toTypedArray()
    }

    fun fillChannelGaps(startsAt: Date?, endsAt: Date?, data: Array<CdsChannel>?): Array<CdsChannel>? {
        if (startsAt == null || endsAt == null)
            return data
        if (data == null)
            return null

        val proData: MutableList<CdsChannel> = ArrayList()
        data.forEach { row ->
            val epgList = fillGaps(startsAt, endsAt, row.epg?.toTypedArray(), row.getId())
            row.epg = epgList?.toList()
            proData.add(row)
        }
        return proData.toTypedArray()
    }
}
