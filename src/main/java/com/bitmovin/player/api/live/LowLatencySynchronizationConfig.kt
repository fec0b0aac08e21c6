package com.bitmovin.player.api.live

/**
 * How the player catches up with (or falls back to) the target latency: the playback rate to use, and the
 * distance (seconds) beyond which it seeks instead.
 */
data class LowLatencySynchronizationConfig(
    val seekThreshold: Double = TargetSynchronizationConfig.DEFAULT_SEEK_THRESHOLD,
    val playbackRate: Float,
)
