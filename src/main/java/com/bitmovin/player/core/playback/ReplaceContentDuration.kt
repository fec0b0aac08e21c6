/*
 * Moves playback to the end of a replaced content span, given its start time and length, and calls
 * onApplied only after that move is issued.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.state.PlaybackStateSource
import kotlin.time.Duration
import kotlin.time.DurationUnit

internal fun PlaybackController.handleReplaceContentDuration(
    store: PlaybackStateSource,
    playbackTimeProvider: SyncSource,
    time: Duration,
    contentDuration: Duration,
    onApplied: () -> Unit
) {
    // Zero or negative durations do nothing; e.g. time 10 s plus 5 s targets 15.0 seconds, and
    // nothing happens if playback is already past that.
    contentDuration
        .takeIf { it.isPositive() }
        ?.let { parsedDuration ->
            val duration = (time + parsedDuration)
                .toDouble(DurationUnit.SECONDS)

            if (duration < store.playbackState.playbackTime.value) return@let

            // Live targets are shifted by the live edge offset.
            if (isLive) {
                seekWithFlag(playbackTimeProvider.liveEdgeOffset + duration, false)
            } else {
                timeShiftWithFlag(duration, false)
            }

            onApplied()
        }
}
