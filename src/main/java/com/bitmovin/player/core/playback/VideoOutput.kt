package com.bitmovin.player.core.playback

import android.view.SurfaceHolder

/** A player that shows its video on a surface of the app's views (PlayerView attaches its surface). */
internal interface VideoOutput {
    /** Shows the video on [holder]'s surface; null detaches the current one. */
    fun setVideoSurfaceHolder(holder: SurfaceHolder?)
}
