/*
 * Runs one radio player command on a shared RadioPlayerController, chosen once by the integer
 * actionType, so each UI control can hold its own instance as a plain function. Codes 0, 2 and 7
 * all pause, 5 and 6 both resume, and 3, 12 and 10, 11 go to the next and previous track. Any code
 * above 13 or below 0 falls through to play.
 */
package app.navigation

import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.lifecycle.lifecycleScope
import app.catalog.ContentSharer
import kotlinx.coroutines.launch
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity

class RadioPlayerActionHandler(
    private val radioPlayer: RadioPlayerController,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> radioPlayer.player?.pause()
            1 -> {
                // The loading flag is set whenever the controller is active, even if there is no
                // current source to reload.
                if (radioPlayer.isActive) {
                    radioPlayer.radioPlayerBinding.setLoading(true)
                    val source = radioPlayer.currentSource
                    if (source != null) {
                        // The current source is loaded again before play, restarting it instead of
                        // resuming.
                        radioPlayer.player?.load(source)
                        radioPlayer.player?.play()
                    }
                }
            }
            2 -> radioPlayer.player?.pause()
            3 -> radioPlayer.playNextTrack()
            // Nothing happens when no sheet behavior is set.
            4 -> radioPlayer.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            5 -> radioPlayer.resumePlayback()
            6 -> radioPlayer.resumePlayback()
            7 -> radioPlayer.player?.pause()
            8 -> radioPlayer.releasePlayer()
            9 -> { // Share
                // Sharing is skipped when no radio is selected; the radio is captured now, so a
                // later change does not affect this share.
                val radio = radioPlayer.currentRadio
                if (radio != null) {
                    val hostActivity = radioPlayer.hostActivity
                    // The coroutine is tied to the host activity's lifecycle, so it is cancelled
                    // if the activity is destroyed before the intent starts.
                    hostActivity.lifecycleScope.launch {
                        val shareIntent = ContentSharer.createShareIntent(
                            radioPlayer.radioPlayerBinding.root.context,
                            radio.content
                        )
                        hostActivity.startActivity(shareIntent)
                    }
                }
            }
            10 -> radioPlayer.playPreviousTrack()
            11 -> radioPlayer.playPreviousTrack()
            12 -> radioPlayer.playNextTrack()
            // Code 13 starts sign-in from the host activity instead of acting on the player.
            13 -> BaseActivity.startSignIn(radioPlayer.hostActivity)
            else -> radioPlayer.player?.play()
        }
    }
}
