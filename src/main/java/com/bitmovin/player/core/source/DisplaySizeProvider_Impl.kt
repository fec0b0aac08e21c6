/*
 * Reports the current display mode size as a Resolution. It is read from media3 on first access
 * and reused after that.
 */
package com.bitmovin.player.core.source

import android.content.Context
import androidx.media3.common.util.Util

internal class DisplaySizeProvider_Impl(private val context: Context) : DisplaySizeProvider {
    /**
     * Cached for the object's lifetime, so later display mode changes are not reflected.
     */
    private val lazyDisplaySize by lazy {
        computeDisplaySize()
    }

    override val displaySize: Resolution
        get() = lazyDisplaySize

    private fun computeDisplaySize(): Resolution {
        val playbackSize = Util.getCurrentDisplayModeSize(context)
        return playbackSize.intoResolution()
    }
}
