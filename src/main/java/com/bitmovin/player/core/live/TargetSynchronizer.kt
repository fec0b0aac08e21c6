/*
 * Decides whether playback should seek to a target time shift. The accurate config is applied when
 * the current time shift exceeds the target, and the conservative config otherwise. A missing
 * config for the chosen case means no seek. A seek goes to the negated target.
 */
package com.bitmovin.player.core.live

import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.core.buffer.BufferGuard
import com.bitmovin.player.core.playback.PlaybackController

internal class TargetSynchronizer(private val bufferGuard: BufferGuard) : TargetSyncStrategy {
    override fun synchronizeTarget(
        currentTimeShift: Double,
        maxTimeShift: Double,
        bufferedPosition: Double,
        accurateConfig: TargetSynchronizationConfig?,
        conservativeConfig: TargetSynchronizationConfig?,
        playbackService: PlaybackController,
    ) {
        // If the chosen config is null, the let is skipped and the elvis turns the result into
        // false.
        val shouldSeek =
            if (currentTimeShift > maxTimeShift) {
                accurateConfig?.let { isAheadOfTarget(it, currentTimeShift, maxTimeShift, bufferedPosition) }
            } else {
                conservativeConfig?.let { isBehindTarget(it, currentTimeShift, maxTimeShift) }
            } ?: false

        if (shouldSeek) {
            // The values are latencies, so the target lies that far behind the live edge.
            playbackService.timeShift(-maxTimeShift)
        }
    }

    private fun isBehindTarget(
        config: TargetSynchronizationConfig,
        currentTimeShift: Double,
        maxTimeShift: Double,
    ): Boolean {
        // For example, current -10 plus threshold 2 gives -8, which is below a target of -5, so
        // this returns true.
        return currentTimeShift + config.seekThreshold < maxTimeShift
    }

    private fun isAheadOfTarget(
        config: TargetSynchronizationConfig,
        currentTimeShift: Double,
        maxTimeShift: Double,
        bufferedPosition: Double,
    ): Boolean {
        // A lead of less than the threshold above the target is tolerated without seeking.
        if (currentTimeShift < maxTimeShift + config.seekThreshold) return false

        // Seek when the target lies beyond the buffered position or the buffer guard allows it
        if (maxTimeShift > bufferedPosition) return true

        // The buffer guard receives the size of the jump, which is positive here because current
        // exceeds target.
        return bufferGuard.allowsSeek(currentTimeShift - maxTimeShift)
    }
}
