/*
 * Turns radio-control broadcasts into calls on the main screen's player: previous, next and retry
 * become track changes or a playback restart, and any other action is ignored.
 */
package uy.com.tordevel.veratv.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.navigation.RadioPlayerController
import app.web.MainActivityRef
import uy.com.tordevel.veratv.ui.main.MainActivity

class LocalRadioBroadCastReceiver(val listener: MainActivityRef) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        intent?.action?.let {

            // These casts run for any non-null action, before it is matched, so the listener must
            // be a MainActivity whose playerViewModel is a RadioPlayerController.
            val playerController =
                (listener as MainActivity).playerViewModel as RadioPlayerController


            when (intent.action) {
                "com.bitmovin.player.prev" -> {
                    playerController.playPreviousTrack()
                }

                "com.bitmovin.player.next" -> {
                    playerController.playNextTrack()
                }

                "com.bitmovin.player.retry" -> {
                    playerController.startRadioPlayback()
                }
            }
        }
    }
}
