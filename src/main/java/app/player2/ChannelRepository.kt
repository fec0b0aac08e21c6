package app.player2

import android.app.Application
import android.content.Context
import app.channel.ChannelPriorityComparator
import app.cds.CdsRepository
import app.prefs.PreferencesHelper
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import uy.com.tordevel.cds.models.CdsChannel
import java.util.Calendar
import java.util.Date

class ChannelRepository(application: Application) {
    val context: Context = application

    // Orders the channels by the saved channel list and drops those not in it.
    suspend fun loadChannels(targetDate: Date): List<CdsChannel> {
        // Throws when the client is unset; fetchChannels turns that into a failure result instead
        // of letting it escape.
        val cdsClient = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val liveEvents = cdsClient.fetchLiveEvents(targetDate)
        val savedOrder = PreferencesHelper.getInstance(context).preferences.getString("channel_list", "")!!

        // Live events are already fetched by now; with no saved list nothing would be kept, so the
        // result is empty.
        if (savedOrder.isEmpty()) return emptyList()

        val gson = GsonBuilder().create()
        val channelIds: List<String> =
            gson.fromJson(savedOrder, object : TypeToken<List<String>>() {}.type)

        // Maps each id to its list position, e.g. ["b","a"] gives b=0, a=1; a duplicated id keeps
        // its last position.
        val orderPriority = channelIds
            .withIndex()
            .associate { (index, channelId) -> channelId to index }

        val comparator: Comparator<CdsChannel> = ChannelPriorityComparator(orderPriority, 1)

        return liveEvents
            .sortedWith(comparator)
            .filter { event -> orderPriority.containsKey(event.publicId) }
    }

    suspend fun fetchChannels(): Result<List<Any>> {
        return try {
            val orderedChannels = loadChannels(Calendar.getInstance().time)

            // An empty channel list is still reported as success, not failure.
            if (orderedChannels.isEmpty()) {
                Result.success(emptyList())
            } else {
                Result.success(orderedChannels.map { J1.Q.E(it) })
            }
        } catch (exception: Exception) {
            Result.failure(exception)
        }
    }
}
