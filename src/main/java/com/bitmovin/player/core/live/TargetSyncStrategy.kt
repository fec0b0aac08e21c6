package com.bitmovin.player.core.live

import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.core.playback.PlaybackController

/** Decides whether playback moves back to the live edge to meet the target latency. */
internal interface TargetSyncStrategy {
    fun synchronizeTarget(
        currentTimeShift: Double,
        maxTimeShift: Double,
        bufferedPosition: Double,
        accurateConfig: TargetSynchronizationConfig?,
        conservativeConfig: TargetSynchronizationConfig?,
        playbackService: PlaybackController,
    )
}
