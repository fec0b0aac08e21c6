package app.cds.viewmodel

import android.app.Activity
import android.view.WindowManager

/**
 * Applies the trailer's playback state to the details screen on the UI thread: while it plays
 * ([state] 0) the screen is kept on, as in the players; once paused ([state] 1) it may dim again.
 */
internal class PlaybackStateUpdate(
    private val activity: Activity,
    private val state: Int,
) : Runnable {
    override fun run() {
        if (state == 0) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
