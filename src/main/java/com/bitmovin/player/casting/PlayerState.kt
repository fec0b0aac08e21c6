package com.bitmovin.player.casting

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality

/**
 * The remote player's state as the cast receiver reports it (see CastStateMapper.copyState): what plays, where,
 * at what volume, and the selected tracks. The defaults are the state before any media status arrived.
 */
data class PlayerState(
    val hasMediaStatus: Boolean = false,
    val isBuffering: Boolean = false,
    val isPlaying: Boolean = false,
    val isPlayingOrBuffering: Boolean = false,
    val hasEnded: Boolean = false,
    val isMuted: Boolean = false,
    val isPaused: Boolean = false,
    val isLive: Boolean = false,
    val volume: Int = 100,
    val currentTime: Double = 0.0,
    val duration: Double? = null,
    val maxTimeShift: Double = 0.0,
    val timeShift: Double = 0.0,
    val subtitle: SubtitleTrack? = null,
    val audio: AudioTrack? = null,
    val droppedFrames: Int = 0,
    val playbackVideoData: VideoQuality? = null,
) {
    /**
     * True when the time line a live viewer sees moved against [previous]: another position, time shift, window or
     * live flag (or no previous state at all).
     */
    fun hasLiveStateChanged(previous: PlayerState?): Boolean =
        previous == null ||
            previous.isLive != isLive ||
            previous.currentTime != currentTime ||
            previous.timeShift != timeShift ||
            previous.maxTimeShift != maxTimeShift
}
