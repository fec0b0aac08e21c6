/*
 * Converts synchronization configs in both directions between the low-latency type and the
 * target-sync type. Seek threshold and playback rate are copied field for field, so a round trip
 * keeps both values.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig

internal object SynchronizationConfigMapper {
    fun toTargetSyncConfig(config: LowLatencySynchronizationConfig): TargetSynchronizationConfig =
        TargetSynchronizationConfig(
            seekThreshold = config.seekThreshold,
            playbackRate =
            config.playbackRate,
        )

    fun toLowLatencyConfig(config: TargetSynchronizationConfig): LowLatencySynchronizationConfig =
        LowLatencySynchronizationConfig(
            seekThreshold = config.seekThreshold,
            playbackRate =
            config.playbackRate,
        )
}
