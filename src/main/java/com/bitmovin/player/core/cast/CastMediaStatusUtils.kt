/*
 * Turns Cast MediaStatus snapshots into player-side values: track lists mapped through
 * CastTrackMapper, the active audio or subtitle track, position, volume, live-window figures and
 * playback-state flags. With a null status, each function yields null, an empty list, 0, 0.0,
 * false or the subtitle off track. isNotLiveDone is the only one that yields true.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.subtitle.SubtitleTrackDefaults
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.MediaStatus

internal object CastMediaStatusUtils {

    fun getActiveAudioTrack(status: MediaStatus?, availableAudioTracks: List<AudioTrack>): AudioTrack? =
        findActiveTrack(status, availableAudioTracks, AudioTrack::id)

    /**
     * Unlike the audio variant, this never returns null: when nothing matches it falls back to the
     * off track.
     */
    fun getActiveSubtitleTrack(status: MediaStatus?, availableSubtitleTracks: List<SubtitleTrack>): SubtitleTrack =
        findActiveTrack(status, availableSubtitleTracks, SubtitleTrack::id) ?: SubtitleTrackDefaults.offTrack

    /**
     * Finds the first track whose id, parsed as a Long, is in the status's activeTrackIds. The
     * off-track id is tested first, so it is never parsed, and the other ids are expected to be
     * decimal strings like those CastTrackMapper builds.
     */
    private fun <T> findActiveTrack(status: MediaStatus?, tracks: List<T>, id: (T) -> String): T? =
        tracks.firstOrNull { track ->
            id(track) != SubtitleTrackDefaults.offTrack.id &&
                status?.activeTrackIds?.contains(id(track).toLong()) == true
        }

    fun getAudioTracks(status: MediaStatus?): List<MediaTrack> =
        status?.mediaInfo?.mediaTracks?.filter { it.type == MediaTrack.TYPE_AUDIO } ?: emptyList()

    /**
     * Keeps text tracks whose subtype is unknown, subtitles, captions or none, and drops every
     * other text subtype.
     */
    fun getTextTracks(status: MediaStatus?): List<MediaTrack> =
        status?.mediaInfo?.mediaTracks
            ?.filter { it.type == MediaTrack.TYPE_TEXT }
            ?.filter { track ->
                listOf(
                    MediaTrack.SUBTYPE_UNKNOWN,
                    MediaTrack.SUBTYPE_SUBTITLES,
                    MediaTrack.SUBTYPE_CAPTIONS,
                    MediaTrack.SUBTYPE_NONE
                ).contains(track.subtype)
            }
            ?: emptyList()

    fun getAudioTrackList(status: MediaStatus?): List<AudioTrack> =
        getAudioTracks(status).map { CastTrackMapper.toAudioTrack(it) }

    fun getTextTrackList(status: MediaStatus?): List<SubtitleTrack> =
        getTextTracks(status).map { CastTrackMapper.toSubtitleTrack(it) }

    fun getStreamPositionSeconds(status: MediaStatus?): Double =
        status?.let { TimeConverter.millisecondsToSeconds(it.streamPosition) } ?: 0.0

    fun isFinished(status: MediaStatus?): Boolean =
        status != null && status.playerState == MediaStatus.PLAYER_STATE_IDLE &&
            status.idleReason == MediaStatus.IDLE_REASON_FINISHED

    /**
     * streamVolume is a 0.0–1.0 fraction and toInt truncates, so 0.456 becomes 45.
     */
    fun getVolumePercent(status: MediaStatus?): Int =
        if (status != null) (status.streamVolume * 100).toInt() else 0

    /**
     * Span of the live seekable range, clamped at zero before conversion: a range from 10_000 to
     * 70_000 ms gives 60_000 ms.
     */
    fun getLiveWindowDuration(status: MediaStatus?): Double {
        status?.let { s ->
            val liveSeekableRange = s.liveSeekableRange
            if (liveSeekableRange == null) {
                return 0.0
            } else {
                return TimeConverter.millisecondsToSeconds(
                    (liveSeekableRange.endTime - liveSeekableRange.startTime).coerceAtLeast(0L)
                )
            }
        }
        return 0.0
    }

    /**
     * How far the stream position lies past the range end, clamped at zero: position 65_000 with
     * end 70_000 gives -5_000, which is reported as 0.0.
     */
    fun getLiveOffset(status: MediaStatus?): Double {
        status?.let { s ->
            val liveSeekableRange = s.liveSeekableRange
            if (liveSeekableRange == null) {
                return 0.0
            } else {
                return TimeConverter.millisecondsToSeconds(
                    (s.streamPosition - liveSeekableRange.endTime).coerceAtLeast(0L)
                )
            }
        }
        return 0.0
    }

    fun isLiveStream(status: MediaStatus?): Boolean =
        status?.mediaInfo?.streamType == MediaInfo.STREAM_TYPE_LIVE

    /**
     * True unless a live seekable range exists and reports isLiveDone, so a null status or a
     * missing range counts as not done.
     */
    fun isNotLiveDone(status: MediaStatus?): Boolean =
        status?.liveSeekableRange?.isLiveDone != true

    fun isPaused(status: MediaStatus?): Boolean =
        status?.playerState == MediaStatus.PLAYER_STATE_PAUSED

    fun isPlaying(status: MediaStatus?): Boolean =
        status?.playerState == MediaStatus.PLAYER_STATE_PLAYING

    fun isPlayingOrBuffering(status: MediaStatus?): Boolean =
        status?.playerState == MediaStatus.PLAYER_STATE_PLAYING ||
            status?.playerState == MediaStatus.PLAYER_STATE_BUFFERING

    fun isBuffering(status: MediaStatus?): Boolean =
        status?.playerState == MediaStatus.PLAYER_STATE_BUFFERING
}
