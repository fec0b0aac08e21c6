package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig

/** Events of one source: loading, its tracks, its errors and warnings. */
sealed class SourceEvent : Event() {
    class Load(val source: Source) : SourceEvent() {
        val sourceConfig: SourceConfig get() = source.config
    }
    class Loaded(val source: Source) : SourceEvent()
    class Unloaded(val source: Source) : SourceEvent()
    class DurationChanged(val from: Double, val to: Double) : SourceEvent()
    class AudioTrackAdded(val audioTrack: AudioTrack) : SourceEvent()
    class AudioTrackRemoved(val audioTrack: AudioTrack) : SourceEvent()
    class AudioTrackChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()
    class AudioTracksChanged(val oldAudioTracks: List<AudioTrack>, val newAudioTracks: List<AudioTrack>) : SourceEvent()
    class SubtitleTrackAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleTrackRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleTrackChanged(val oldSubtitleTrack: SubtitleTrack?, val newSubtitleTrack: SubtitleTrack?) : SourceEvent()
    class SubtitleTracksChanged(val oldSubtitleTracks: List<SubtitleTrack>, val newSubtitleTracks: List<SubtitleTrack>) : SourceEvent()
    class DownloadFinished(
        val downloadType: String,
        val url: String,
        val httpStatus: Int,
        val downloadTime: Double,
        val size: Long,
        val isSuccess: Boolean,
    ) : SourceEvent()
    class Info(val message: String) : SourceEvent()
    class Error @JvmOverloads constructor(
        val code: SourceErrorCode,
        val message: String,
        val data: Any? = null,
        val cause: Throwable? = null,
    ) : SourceEvent()
    class Warning(val code: SourceWarningCode, val message: String) : SourceEvent()
}
