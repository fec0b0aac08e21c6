/*
 * Turns a receiver MediaStatus into the player's PlayerState snapshot and reports receiver media
 * errors as public warnings. copyState takes the previous snapshot and overrides its fields from
 * the status, keeping prior values where neither the status nor the caller supplies one. The
 * track-list readers use the client's current status.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.source.TimeConverter
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

object CastStateMapper {

    /**
     * position, subtitleTrack and audioTrack are optional overrides from the caller; a null one
     * falls back to the status or to the previous snapshot.
     */
    private fun buildState(
        playerState: PlayerState,
        mediaStatus: MediaStatus?,
        subtitleTrack: SubtitleTrack?,
        audioTrack: AudioTrack?,
        position: Double?,
    ): PlayerState {
        val hasMediaStatus = mediaStatus != null
        val isBuffering = CastMediaStatusUtils.isBuffering(mediaStatus)
        val isPlaying = CastMediaStatusUtils.isPlaying(mediaStatus)
        val isPlayingOrBuffering = CastMediaStatusUtils.isPlayingOrBuffering(mediaStatus)
        val isPaused = CastMediaStatusUtils.isPaused(mediaStatus)
        val isFinished = CastMediaStatusUtils.isFinished(mediaStatus)
        val isMuted = mediaStatus?.isMute ?: playerState.isMuted
        val isLiveStream = CastMediaStatusUtils.isLiveStream(mediaStatus)
        val isLive = isLiveStream && CastMediaStatusUtils.isNotLiveDone(mediaStatus)
        val volumePercent = CastMediaStatusUtils.getVolumePercent(mediaStatus)
        // A finished stream pins the position to the last known duration, for example 120.0 after
        // a 120-second item, or to 0.0 if no duration was known; otherwise a caller's position
        // takes precedence over the status's position.
        val lastKnownStreamPositionSeconds = if (isFinished) {
            playerState.duration ?: 0.0
        } else {
            position ?: CastMediaStatusUtils.getStreamPositionSeconds(mediaStatus)
        }
        // There are three cases: an ongoing live stream has infinite duration, a non-live stream
        // uses the media info's duration, and a live stream that is done gets the length of its
        // seekable range, or null without one. Given the first check, the second branch is reached
        // only when isLiveStream is false.
        val duration: Double? = if (isLiveStream && CastMediaStatusUtils.isNotLiveDone(mediaStatus)) {
            Double.POSITIVE_INFINITY
        } else if (!isLiveStream || CastMediaStatusUtils.isNotLiveDone(mediaStatus)) {
            MediaInfoUtils.getDuration(mediaStatus?.mediaInfo)
        } else {
            // Live stream: the seekable range spans the available window
            mediaStatus?.liveSeekableRange?.let { liveSeekableRange ->
                TimeConverter.microsToSeconds(liveSeekableRange.endTime - liveSeekableRange.startTime)
            }
        }

        // The arguments before maxTimeShift bind by position to PlayerState.copy's parameters, so
        // the several Booleans must stay in that order; a swap would still compile.
        return playerState.copy(
            hasMediaStatus,
            isBuffering,
            isPlaying,
            isPlayingOrBuffering,
            isFinished,
            isMuted,
            isPaused,
            isLive,
            volumePercent,
            lastKnownStreamPositionSeconds,
            duration,
            maxTimeShift = if (isLiveStream) CastMediaStatusUtils.getLiveWindowDuration(mediaStatus) else 0.0,
            timeShift = if (isLiveStream) CastMediaStatusUtils.getLiveOffset(mediaStatus) else 0.0,
            subtitle = subtitleTrack ?: playerState.subtitle,
            audio = audioTrack ?: playerState.audio,
        )
    }

    fun getAvailableAudioTracks(remoteMediaClient: RemoteMediaClient): List<AudioTrack> {
        return CastMediaStatusUtils.getAudioTrackList(remoteMediaClient.mediaStatus)
    }

    fun getAvailableSubtitleTracks(remoteMediaClient: RemoteMediaClient): List<SubtitleTrack> {
        return CastMediaStatusUtils.getTextTrackList(remoteMediaClient.mediaStatus)
    }

    /**
     * trimIndent strips the shared indentation and the blank first and last lines, which leaves
     * reason, type and detailed code on lines of their own.
     */
    private fun emitMediaErrorWarning(dispatchListener: DispatchListener, mediaError: MediaError) {
        dispatchListener.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.RemotePlaybackFailed,
                ("\n        A media error occurred on the connected cast-compatible device:\n        Reason: " +
                    mediaError.reason + "\n        Type: " + mediaError.type + "\n        Detailed error code: " +
                    mediaError.detailedErrorCode +
                    "\n\n        See https://developers.google.com/android/reference/com/google/android/gms/cast/MediaError for details.\n        ").trimIndent(),
            ),
        )
    }

    fun copyState(
        playerState: PlayerState,
        mediaStatus: MediaStatus?,
        subtitleTrack: SubtitleTrack?,
        audioTrack: AudioTrack?,
        position: Double?,
    ): PlayerState {
        return buildState(playerState, mediaStatus, subtitleTrack, audioTrack, position)
    }

    fun emitMediaError(dispatchListener: DispatchListener, mediaError: MediaError) {
        emitMediaErrorWarning(dispatchListener, mediaError)
    }
}
