package com.bitmovin.player.core.source

import android.graphics.Point

/** The size of the device's display, which the video quality and thumbnail choices fit to. */
internal interface DisplaySizeProvider {
    val displaySize: Resolution
}

internal fun Point.intoResolution(): Resolution = Resolution(x, y)
