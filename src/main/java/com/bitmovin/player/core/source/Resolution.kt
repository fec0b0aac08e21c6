package com.bitmovin.player.core.source

/** A size in pixels. */
internal data class Resolution(val width: Int, val height: Int)
