/*
 * Receives button events from the web player's JavaScript and acts on the hosting player activity.
 * It can open a guide, share the content, or seek back to the start of the current program. The
 * timeShift path merges both marker lists by time and maps the player position onto marker time.
 * It then sets the time shift to the last marker before that position, clamped to the available
 * window.
 */
package app.player

import kotlinx.coroutines.launch
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import app.errors.Analytics
import app.player2.GuideType
import app.player2.launchIntent
import app.player2.ProgramMarker
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity
import uy.com.tordevel.cds.models.contentType
import uy.com.tordevel.cds.models.name
import uy.com.tordevel.cds.models.publicId

class PlayerJsBridge(val host: UrlExpander) {

    /**
     * Each handled name casts host to BasePlayerActivity, so any other host type throws; unknown
     * names do nothing.
     */
    @JavascriptInterface
    fun bitmovinListener(method: String) {
        when (method) {
            "tvGuide" -> (host as BasePlayerActivity).startGuide(GuideType.TV_GUIDE)
            "eventsGuideClick" -> (host as BasePlayerActivity).startGuide(GuideType.EVENTS_GUIDE)
            "shareContent" -> {
                val activity = host as BasePlayerActivity
                val currentContent = activity.viewModel.content
                val cameraId = activity.viewModel.cameraId

                if (currentContent != null) {
                    // Sharing runs in the activity's lifecycle scope, so it is cancelled when the
                    // activity is destroyed.
                    activity.lifecycleScope.launch { launchIntent(activity, currentContent, cameraId) }
                }
            }
            "timeShift" -> {
                val activity = host as BasePlayerActivity
                // Track analytics event
                activity.viewModel.content?.let { content ->
                    Analytics.logEvent(
                        "back_to_program_init",
                        content.publicId,
                        content.name,
                        content.contentType,
                        null
                    )
                }

                // The analytics event is logged even when no player exists; the action then stops.
                val player = activity.playerWrapper.playerView?.player ?: return

                // Combine the content's program markers with the view model's markers
                val viewModel = activity.viewModel
                // The final order is by time.
                val allMarkers = (viewModel.contentSetup.programMarkers.map { ProgramMarker(it.time, it.title) } + viewModel.markers).sortedBy { it.time }


                // Get timeshift parameters
                val startTimeshift = activity.viewModel.contentSetup.timeShiftStart ?: 0L
                val hasFullTimeshift = startTimeshift > 0

                // Without a positive timeshift start, no seek happens.
                if (!hasFullTimeshift) return

                // Epoch-based markers need the player's position offset by the timeshift start
                val isLiveTime = activity.viewModel.contentSetup.usesEpochProgramMarkers(activity.viewModel.epochMarkers) && player.currentTime < startTimeshift
                // For example, start 1000 and current time 300 in live time give 1300.
                val currentAbsTime = if (isLiveTime) player.currentTime + startTimeshift else player.currentTime

                // Find the last marker before the current position
                val nextMarker = allMarkers
                    .findLast { it.time < currentAbsTime }

                // Example: live time, marker 1200, start 1000 gives offset 200. With current 300
                // that is -100 until the marker, so a shift of -20 becomes -120, kept between
                // maxTimeShift and 0.
                val maxTime = nextMarker?.let {
                    val nextOffsetTime = if (isLiveTime) (it.time - startTimeshift).coerceAtLeast(0L) else it.time
                    val nextTimeUntil = nextOffsetTime - player.currentTime

                    ((player.timeShift + nextTimeUntil).coerceIn(player.maxTimeShift, 0.0))
                } ?: player.maxTimeShift

                player.timeShift(maxTime)
            }
        }
    }
}
