/*
 * Produces the live settings for a source: an explicit SourceLiveConfig is used as is, and
 * otherwise one is derived from the player-wide LiveConfig, with fixed catch-up and fallback
 * defaults filling any part the low-latency config leaves out.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.core.latency.mapToInternal

/**
 * These defaults apply when there is no low-latency config or it has no catch-up or fallback part.
 */
private val defaultCatchupConfig = TargetSynchronizationConfig(Double.POSITIVE_INFINITY, 1.2f)
private val defaultFallbackConfig = TargetSynchronizationConfig(Double.POSITIVE_INFINITY, 0.95f)


private fun toSourceLiveConfig(config: LiveConfig): SourceLiveConfig {
    // A low-latency target latency takes precedence, and a negative liveEdgeOffset is dropped, so
    // -3.0 with no low-latency config gives a null target.
    val targetLatency =
        config.lowLatencyConfig?.targetLatency ?: config.liveEdgeOffset?.takeIf { it >= 0.0 }
    val catchupConfig =
        config.lowLatencyConfig?.catchupConfig?.let { mapToInternal(it) } ?: defaultCatchupConfig
    val fallbackConfig =
        config.lowLatencyConfig?.fallbackConfig?.let { mapToInternal(it) } ?: defaultFallbackConfig
    val minTimeShiftBufferDepth =
        config.minTimeShiftBufferDepth

    return SourceLiveConfig(
        targetLatency = targetLatency,
        catchupConfig = catchupConfig,
        fallbackConfig = fallbackConfig,
        minTimeShiftBufferDepth = minTimeShiftBufferDepth
    )
}

internal object LiveConfigMapper {
    fun resolveSourceLiveConfig(config: SourceLiveConfig?, liveConfig: LiveConfig) : SourceLiveConfig {
        return config ?: toSourceLiveConfig(liveConfig)
    }
}
