package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig

/** The player's form of a public low-latency synchronization setting. */
internal fun mapToInternal(config: LowLatencySynchronizationConfig): TargetSynchronizationConfig =
    TargetSynchronizationConfig(seekThreshold = config.seekThreshold, playbackRate = config.playbackRate)
