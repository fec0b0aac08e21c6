package com.bitmovin.player.api.live

/**
 * Low-latency live settings: the [targetLatency] in seconds and how the player catches up with it
 * ([catchupConfig]) or falls back to it ([fallbackConfig]); each unset one keeps the player's default.
 */
data class LowLatencyConfig @JvmOverloads constructor(
    val targetLatency: Double? = null,
    val catchupConfig: LowLatencySynchronizationConfig? = null,
    val fallbackConfig: LowLatencySynchronizationConfig? = null,
)
