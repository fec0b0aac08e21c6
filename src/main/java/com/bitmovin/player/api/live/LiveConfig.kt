package com.bitmovin.player.api.live

/** Live settings: the minimum time-shift window (negative seconds) and the offset from the live edge. */
data class LiveConfig @JvmOverloads constructor(
    val minTimeShiftBufferDepth: Double = -40.0,
    val liveEdgeOffset: Double? = null,
)
