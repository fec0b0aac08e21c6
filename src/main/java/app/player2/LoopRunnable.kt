/*
 * Runs the job picked by type: types 0 and 1 send a "pause" tracking event for a player activity
 * or a radio controller, type 4 runs a wrapped Runnable, and any other type does nothing.
 */
package app.player2

import android.os.Process
import app.navigation.RadioPlayerController
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity

// Runs the repeating or long-lived job selected by [type] on [target].
class LoopRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as BasePlayerActivity
                activity.trackEvent("pause")
                // Reposting this same instance every 10 s keeps the loop going until its callback
                // is removed from the handler.
                activity.mainHandler.postDelayed(this, 10_000L)
            }
            1 -> {
                val tracker = target as RadioPlayerController
                tracker.trackEvent("pause")
                tracker.mainHandler.postDelayed(this, 10_000L)
            }
            4 -> {
                Process.setThreadPriority(10)
                (target as Runnable).run()
            }
        }
    }
}
