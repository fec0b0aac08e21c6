package com.bitmovin.player.core.playback

import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.live.LoadedSource
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceState

internal class TimeShiftSeeker(
    private val timeShiftService: Seeker,
    private val store: PlaybackStateSource,
) {
    /**
     * Returns null outside live playback, so the time shift then carries no seek mode.
     */
    private fun resolveSeekMode(): SeekMode? {
        // Closest sync seeking is only used while playing live.
        return SeekMode.ClosestSync.takeIf {
            store.loadTrack(SourceState::class, store.playbackState.activeSourceId.value).windowInformation.value is LoadedSource
        }
    }

    private fun seekToStart(timeShiftService: Seeker) {
        // An absolute shift (relative = false) with delta 0.0 targets time-shift offset 0.
        timeShiftService.timeShift(
            0.0,
            false,
            resolveSeekMode(),
        )
    }

    /**
     * Checks the given playhead state and time-shifts to offset 0 when both flags are set
     * while the playhead is in playback mode.
     *
     * @return false if the playhead state is not eligible, true otherwise
     */
    fun handlePlayhead(
        source: CoreSource,
        playheadMode: PlaybackAction,
        playback: PlaybackState,
        playWhenReady: Boolean,
        allowSeek: Boolean,
    ): Boolean {
        // Ineligible states return false before any seek is attempted.
        if (!LatencyUtils.isLowLatencyEligible(source, playback, playheadMode)) {
            return false
        }

        // All three must hold to seek; an eligible state still returns true without seeking.
        if (allowSeek && playWhenReady && playheadMode is PlaybackAction.Playback) {
            seekToStart(timeShiftService)
        }

        return true
    }
}
