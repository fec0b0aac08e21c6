/*
 * Defines every event a source reports as subclasses of one sealed class, so a Kotlin `when` over
 * SourceEvent can cover all of them without an else branch. Each event holds only read-only
 * properties fixed when it is built. Change events carry both the old and the new value, so a
 * listener need not keep the previous state itself. Error also implements ErrorEvent, which lets
 * RetryPlaybackAttempt refer back to it.
 */
package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.DeficiencyData
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.recovery.RetryPlaybackAction
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.model.drm.DrmData

/** Events of one source: loading, its tracks, its errors and warnings. */
sealed class SourceEvent : Event() {
    class Load(val source: Source) : SourceEvent() {
        /**
         * Not stored: each read goes to source.config, so it shows whatever the source returns at
         * that moment, not a copy taken when the event was made.
         */
        val sourceConfig: SourceConfig get() = source.config
    }
    class Loaded(val source: Source) : SourceEvent()
    class Unloaded(val source: Source) : SourceEvent()
    /**
     * Both values are given, so a listener can compare the old and new duration directly.
     */
    class DurationChanged(val from: Double, val to: Double) : SourceEvent()
    class AudioTrackAdded(val audioTrack: AudioTrack) : SourceEvent()
    class AudioTrackRemoved(val audioTrack: AudioTrack) : SourceEvent()
    /**
     * Both sides are nullable, so a listener must handle a change from no track or to no track.
     */
    class AudioTrackChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()
    class AudioTracksChanged(val oldAudioTracks: List<AudioTrack>, val newAudioTracks: List<AudioTrack>) : SourceEvent()
    class SubtitleTrackAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleTrackRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleTrackChanged(val oldSubtitleTrack: SubtitleTrack?, val newSubtitleTrack: SubtitleTrack?) : SourceEvent()
    class SubtitleTracksChanged(val oldSubtitleTracks: List<SubtitleTrack>, val newSubtitleTracks: List<SubtitleTrack>) : SourceEvent()
    /**
     * downloadType is a free String rather than an HttpRequestType, and no units are fixed here
     * for downloadTime or size. Check isSuccess together with httpStatus.
     */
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
        override val code: SourceErrorCode,
        override val message: String,
        override val data: Any? = null,
        val cause: Throwable? = null,
        val deficiencyData: DeficiencyData? = null,
    ) : SourceEvent(), ErrorEvent
    /**
     * Does not implement ErrorEvent, so it cannot be passed to RetryPlaybackAttempt. Its data is
     * typed as DeficiencyData, while Error's data is Any?.
     */
    class Warning @JvmOverloads constructor(val code: SourceWarningCode, val message: String, val data: DeficiencyData? = null) : SourceEvent()
    /**
     * Pairs the ErrorEvent with a RetryPlaybackAction, the type a RetryPlaybackCallback returns.
     */
    class RetryPlaybackAttempt(val errorEvent: ErrorEvent, val action: RetryPlaybackAction) : SourceEvent()
    class VideoQualityAdded(val videoQuality: VideoQuality) : SourceEvent()
    class VideoQualityRemoved(val videoQuality: VideoQuality) : SourceEvent()
    class VideoQualitiesChanged(val oldVideoQualities: List<VideoQuality>, val newVideoQualities: List<VideoQuality>) : SourceEvent()
    /**
     * Unlike AudioQualityChanged and the two DownloadQualityChanged events, both sides here are
     * non-null.
     */
    class VideoQualityChanged(val oldVideoQuality: VideoQuality, val newVideoQuality: VideoQuality) : SourceEvent()
    class VideoDownloadQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) : SourceEvent()
    class AudioQualityAdded(val audioQuality: AudioQuality) : SourceEvent()
    class AudioQualityRemoved(val audioQuality: AudioQuality) : SourceEvent()
    class AudioQualitiesChanged(val oldAudioQualities: List<AudioQuality>, val newAudioQualities: List<AudioQuality>) : SourceEvent()
    class AudioQualityChanged(val oldAudioQuality: AudioQuality?, val newAudioQuality: AudioQuality?) : SourceEvent()
    class AudioDownloadQualityChanged(val oldAudioQuality: AudioQuality?, val newAudioQuality: AudioQuality?) : SourceEvent()
    /**
     * Unlike AudioTrackAdded, this event also carries a time.
     */
    class AudioAdded(val audioTrack: AudioTrack, val time: Double) : SourceEvent()
    class AudioRemoved(val audioTrack: AudioTrack, val time: Double) : SourceEvent()
    class AudioChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()
    class SubtitleAdded(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleRemoved(val subtitleTrack: SubtitleTrack) : SourceEvent()
    class SubtitleChanged(val oldSubtitleTrack: SubtitleTrack?, val newSubtitleTrack: SubtitleTrack?) : SourceEvent()
    /**
     * data is typed as DrmData, unlike the untyped data of Error.
     */
    class DrmDataParsed(val data: DrmData) : SourceEvent()
    /** Timed metadata was parsed from the stream; [type] is the kind of its entries. */
    class MetadataParsed(val metadata: com.bitmovin.player.api.metadata.Metadata, val type: String) : SourceEvent()
}
