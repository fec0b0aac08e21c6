/*
 * Loads the live channels from the CDS client, keeps only those whose public id appears in a JSON
 * list saved in preferences, and sorts them by that list. fetchChannels runs this for the current
 * time and turns each channel into a TV guide line, so callers get a Result instead of an
 * exception.
 */
package app.player2

import android.app.Application
import android.content.Context
import app.channel.ChannelPriorityComparator
import app.cds.CdsRepository
import app.reflect2.AppPreferences
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import epg2.EpgLine
import epg2.ProgramItem
import uy.com.tordevel.cds.models.CdsChannel
import uy.com.tordevel.cds.models.id
import uy.com.tordevel.cds.models.horizontalImage
import uy.com.tordevel.cds.models.publicId
import java.util.Calendar
import java.util.Date

class ChannelRepository(application: Application) {
    val context: Context = application

    // Orders the channels by the saved channel list and drops those not in it.
    suspend fun loadChannels(targetDate: Date): List<CdsChannel> {
        val cdsClient = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val liveEvents = cdsClient.fetchLiveEvents(targetDate).filterIsInstance<CdsChannel>()
        // The "channel_list" preference holds a JSON array of channel public ids in the order the
        // user saved.
        val savedOrder = AppPreferences.getInstance(context).preferences.getString("channel_list", "")!!

        // If no list is saved, no channel is returned, even when live events came back.
        if (savedOrder.isEmpty()) return emptyList()

        val gson = GsonBuilder().create()
        val channelIds: List<String> =
            gson.fromJson(savedOrder, object : TypeToken<List<String>>() {}.type)

        // Each id maps to its position, so ["a","b"] gives {a=0, b=1}. If an id repeats, its last
        // index wins.
        val orderPriority = channelIds
            .withIndex()
            .associate { (index, channelId) -> channelId to index }

        val comparator: Comparator<CdsChannel> = ChannelPriorityComparator(orderPriority, 1)

        // Channels whose publicId is not in the saved list are dropped after sorting.
        return liveEvents
            .sortedWith(comparator)
            .filter { event -> orderPriority.containsKey(event.publicId) }
    }

    suspend fun fetchChannels(): Result<List<Any>> {
        return try {
            val orderedChannels = loadChannels(Calendar.getInstance().time)

            if (orderedChannels.isEmpty()) {
                Result.success(emptyList())
            } else {
                Result.success(orderedChannels.map { toEpgLine(it) })
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }

    /** The TV guide line of [channel]: its image and its EPG programs, durations in minutes. */
    private fun toEpgLine(channel: CdsChannel): EpgLine {
        val channelId = channel.publicId.orEmpty()
        val programs = channel.epg.orEmpty().map { epg ->
            val start = epg.beginsAt()
            val end = epg.endsAt()
            // Whole minutes, truncated, so 20:00 to 21:30 gives 5,400,000 / 60,000 = 90. If either
            // date is missing, the duration is 0.
            val minutes = if (start != null && end != null) ((end.time - start.time) / 60_000L).toInt() else 0
            ProgramItem(epg.showName.orEmpty(), epg.startDate.orEmpty(), epg.isEmpty, epg.endDate.orEmpty(), minutes, channelId)
        }
        return EpgLine(channel.id.toLong(), channel.horizontalImage.orEmpty(), channelId, programs)
    }
}
