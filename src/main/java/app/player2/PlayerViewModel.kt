/*
 * Holds the player's selected content, camera and setup, publishes load outcomes through
 * contentLiveData, and schedules EPG program markers on a main-thread handler. addTimelineMarker
 * needs contentSetup to be assigned first, which the content loader does on success. Each call
 * cancels the marker still pending, so this method keeps at most one MarkerRunnable queued. The
 * companion fetches weather for a camera on the IO dispatcher.
 */
package app.player2

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.cds.CdsRepository
import app.cds.postPlaybackEventCoroutine
import cds.CameraRequest
import channels.ChannelRegistry
import com.bitmovin.player.api.Player
import app.player.PlayerController
import epg.EpgTimes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uy.com.tordevel.cds.models.CdsCamera
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEpg
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.repository.models.WeatherResponse
import weather.WeatherRepository
import weather.WeatherRequest
import weather.WeatherService
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import uy.com.tordevel.cds.models.id

class PlayerViewModel(application: Application) : AndroidViewModel(application) {

    val handler: Handler = Handler(Looper.getMainLooper())
    val markers = ArrayList<ProgramMarker>()
    val contentLiveData = MutableLiveData<SealedStateBase>()

    lateinit var contentSetup: ContentSetup
    var content: CdsContent? = null
    var cameraId: Int? = null
    var lastRefreshTime: Long = 0
    var loading: Boolean = false
    var firstLoad: Boolean = true
    var epochMarkers: Boolean = false
    /**
     * When set, it replaces the player position as the time from which the next program is
     * searched, and a program starting exactly at it is not scheduled again.
     */
    var markerOverride: Long? = null
    var lastMarkerTime: Long = 0
    /**
     * The marker posted on handler, kept so it can be removed before a new one is posted or on
     * reset.
     */
    var pendingMarker: MarkerRunnable? = null
    val markerAction = "addTimelineMarker"

    fun cancelPendingMarker() {
        val m = pendingMarker
        if (m != null) {
            handler.removeCallbacks(m)
        }
        pendingMarker = null
    }

    fun reset() {
        cancelPendingMarker()
        markerOverride = null
        markers.clear()
    }

    /**
     * The params are cast unchecked to a String-keyed map and posted on the client's dispatcher
     * without waiting; it throws at once when no repository instance exists.
     */
    fun sendAnalyticsEvent(key: String, params: LinkedHashMap<*, *>) {
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        @Suppress("UNCHECKED_CAST")
        client.dispatcher.launch { client.postPlaybackEventCoroutine(key, params as Map<String, Any?>) }
    }

    // Schedules a marker for the start of the next EPG program of the current channel.
    fun addTimelineMarker(controller: PlayerController) {
        cancelPendingMarker()
        val selected = content
        val player: Player? = controller.playerView?.player
        // Reading contentSetup throws UninitializedPropertyAccessException if no setup has been
        // loaded yet.
        val startOfTimeShift: Long? = contentSetup.timeShiftStart

        if (selected != null && selected.isChannel() && player != null && startOfTimeShift != null) {
            val channel = ChannelRegistry.epgChannels.firstOrNull { it.id == selected.id }
            val epgList: List<CdsEpg> = channel?.epg ?: emptyList()

            if (epgList.isNotEmpty()) {
                // With epoch markers the player time is used as is; otherwise it is an offset from
                // the time-shift start, e.g. start 1000 and position 30 give 1030.
                val currentTime: Long = if (contentSetup.usesEpochProgramMarkers(epochMarkers)) {
                    player.currentTime.toLong()
                } else {
                    startOfTimeShift + player.currentTime.toLong()
                }
                val markerTime: Long = markerOverride ?: currentTime

                var foundStart = false
                // Keeps every entry from the first one starting after markerTime onward, so the
                // list is taken to be in start order; e.g. starts 100, 200, 300 with markerTime
                // 150 keep 200 and 300.
                val futureEpg = epgList.filter { epg ->
                    if (foundStart) return@filter true
                    if (EpgTimes.startTime(epg) > markerTime) { foundStart = true; true } else false
                }
                // Nothing is scheduled when no program starts after markerTime.
                val nextEpg = futureEpg.firstOrNull() ?: return

                if (EpgTimes.startTime(nextEpg) != markerOverride) {
                    val date: Date? = nextEpg.beginsAt()
                    // A program with no begin date, or one already past, fires at once because the
                    // delay is clamped to 0.
                    val delayMs = ((date?.time ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L)
                    val marker = MarkerRunnable(this, selected, nextEpg, controller, 0)
                    pendingMarker = marker
                    handler.postDelayed(marker, delayMs)
                }
            }
        }
    }

    companion object {
        // Returns "degrees,iconBaseUri" for the camera's location, or null when it is unknown.
        @JvmStatic
        suspend fun fetchWeather(viewModel: PlayerViewModel, cameraId: String): String? {
            val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
            // Returns null when the camera can't be fetched or has no latitude; a missing
            // longitude gives null weather and so a null result.
            val camera = client.request(CameraRequest(client, cameraId, null)) as CdsCamera? ?: return null

            val lat = camera.locationLat ?: return null
            val lng = camera.locationLng

            val weather: WeatherResponse? = if (lng == null) {
                null
            } else {
                val service = synchronized(WeatherService::class.java) { WeatherService(0) }
                val repository = WeatherRepository.instance ?: WeatherRepository.factory.create(service)
                withContext(
                    Dispatchers.IO,
                    WeatherRequest(repository, lat, lng) as suspend CoroutineScope.() -> WeatherResponse?
                )
            }

            // E.g. 21 degrees with icon base "u" becomes "21,u".
            return weather?.let { "${it.temperature.degrees},${it.weatherCondition.iconBaseUri}" }
        }
    }
}
