package com.bitmovin.player.core.playback2

import com.bitmovin.player.api.SeekMode

/**
 * An action that changes playback.
 */
internal sealed class PlaybackAction {
    /**
     * Carries no positions or origin, unlike Seek and TimeShift; as a data object it has a single
     * instance.
     */
    data object Playback : PlaybackAction()

    /**
     * A seek between two playhead positions.
     */
    data class Seek(
        val from: PlayheadPosition,
        val to: PlayheadPosition,
        val origin: AccessLevel,
    ) : PlaybackAction()

    /**
     * A time shift between two positions, with an optional seek mode.
     */
    data class TimeShift(
        val from: Seconds,
        val to: Seconds,
        val origin: AccessLevel,
        val mode: SeekMode?
    ) : PlaybackAction()
}
