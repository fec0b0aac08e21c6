/*
 * Turns Bitmovin player and source events into updates on a shared RadioPlayerController. Each
 * instance is bound to one event kind by eventType and casts the incoming event to that kind. A
 * handler built with the wrong code throws ClassCastException on its first event. The pause and
 * play branches work as a pair on the controller's hide runnable, and the time branch throttles
 * "play" tracking through lastUpdateTime.
 */
package app.navigation

import uy.com.tordevel.cds.models.*
import app.catalog.ContentViewUtils
import app.errors.Analytics
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/**
 * eventType codes are 0 player error, 1 source error, 2 ready, 3 playing, 4 play, 5 stall started,
 * 6 stall ended, 7 paused, and any other value is treated as time changed.
 */
class PlayerEventHandler(
    private val radioPlayer: RadioPlayerController,
    private val eventType: Int
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (eventType) {
            0 -> { // Player error
                radioPlayer.onPlayerError(event as PlayerEvent.Error)
            }
            1 -> { // Source error
                // For a source error only its data is passed on, unlike the player error branch,
                // which passes the whole event.
                val errorData = (event as SourceEvent.Error).data
                radioPlayer.onPlayerError(errorData)
            }
            2 -> { // Ready
                event as PlayerEvent.Ready
                // Analytics is skipped when no radio is selected.
                if (radioPlayer.currentRadio != null) {
                    val contId = radioPlayer.currentRadio!!.contentId
                    val contName = radioPlayer.currentRadio!!.name
                    val contType = radioPlayer.currentRadio!!.content.contentType
                    // The network type label is read from the binding's root view context at the
                    // moment the player becomes ready.
                    val netType = ContentViewUtils
                        .getNetworkType(radioPlayer.radioPlayerBinding.root.context).label
                    Analytics.logEvent("play", contId, contName, contType, netType)
                }
            }
            3 -> { // Playing
                event as PlayerEvent.Playing
                radioPlayer.viewModel.cacheReady = true
                radioPlayer.viewModel.cacheEnabled = false
                radioPlayer.radioPlayerBinding.setPlaying(true)
                radioPlayer.radioPlayerBinding.setFavorite(false)
            }
            4 -> { // Play
                event as PlayerEvent.Play
                // Play cancels the hide runnable that a pause (code 7) may have scheduled, so the
                // hide does not fire during playback.
                radioPlayer.scheduledTask?.requestFocus()
                radioPlayer.trackEvent("play")
                radioPlayer.mainHandler.removeCallbacks(radioPlayer.hideRunnable)
            }
            5 -> { // Stall started
                event as PlayerEvent.StallStarted
                radioPlayer.radioPlayerBinding.setSubscribed(true)
            }
            6 -> { // Stall ended
                event as PlayerEvent.StallEnded
                radioPlayer.radioPlayerBinding.setSubscribed(false)
            }
            7 -> { // Paused
                event as PlayerEvent.Paused
                radioPlayer.radioPlayerBinding.setPlaying(false)
                radioPlayer.trackEvent("pause")
                // The hide runs 10000 ms after a pause unless a Play event removes it first.
                radioPlayer.mainHandler.postDelayed(radioPlayer.hideRunnable, 10000)
            }
            else -> { // Time changed
                event as PlayerEvent.TimeChanged
                // A missing player sets bitrateLimit to 0; otherwise the current time is truncated
                // to Int.
                radioPlayer.bitrateLimit = radioPlayer.player?.currentTime?.toInt() ?: 0

                // Solo enviar evento cada 30 segundos
                val currentTime = System.currentTimeMillis()
                // Example: a first tick with lastUpdateTime 0 sends at once and stores, say,
                // 10000; a tick at 39999 is skipped (diff 29999), and one at 40000 sends (diff
                // 30000).
                if (radioPlayer.lastUpdateTime == 0L || currentTime - radioPlayer.lastUpdateTime >= 30000) {
                    radioPlayer.lastUpdateTime = currentTime
                    radioPlayer.trackEvent("play")
                }
            }
        }
    }
}
