package com.bitmovin.player.api.live

/**
 * Live settings: the minimum time-shift window (negative seconds), the offset from the live edge and the
 * low-latency settings.
 */
data class LiveConfig @JvmOverloads constructor(
    val minTimeShiftBufferDepth: Double = -40.0,
    val liveEdgeOffset: Double? = null,
    val lowLatencyConfig: LowLatencyConfig? = null,
)
