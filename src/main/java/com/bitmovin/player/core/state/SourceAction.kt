/*
 * Defines the store actions that change one source's state. Each subclass is a data class whose
 * first property is the target sourceId and whose other properties hold the new values, so two
 * actions with the same values are equal. Actions for per-period data also carry a
 * CombinedPeriodId. Because the hierarchy is sealed, a when over the actions can be exhaustive.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.buffer.BufferedRange
import com.bitmovin.player.core.live.TimeSegment
import com.bitmovin.player.core.source2.CombinedPeriodId
import com.bitmovin.player.core.source2.PeriodUid

/**
 * An action on the [SourceState] whose id is [sourceId]; [SourceState.dispatch] applies it.
 */
internal sealed class SourceAction : StoreAction() {
    /**
     * Every subclass overrides this as its first constructor property, so it takes part in each
     * action's equals, hashCode and copy.
     */
    abstract val sourceId: String

    data class SetLoadingState(override val sourceId: String, val loadingState: LoadingState) : SourceAction()
    data class SetWindowInformation(override val sourceId: String, val windowInformation: TimeSegment?) : SourceAction()
    data class SetRemoteDuration(override val sourceId: String, val duration: Double?) : SourceAction()
    /**
     * The periodId keeps each period's list apart. TrackListUtils reads per-period maps keyed by
     * CombinedPeriodId and picks the entry that matches the active period.
     */
    data class UpdateAvailableVideoQualities(
        override val sourceId: String,
        val periodId: CombinedPeriodId,
        val qualities: List<VideoQuality>,
    ) : SourceAction()
    data class SetSideLoadedSubtitleTracks(override val sourceId: String, val tracks: List<SubtitleTrack>) : SourceAction()
    data class UpdateManifestSubtitleTracks(
        override val sourceId: String,
        val periodId: CombinedPeriodId,
        val tracks: List<SubtitleTrack>,
    ) : SourceAction()
    /**
     * The state's denylisted tracks are the ones TrackListUtils.subtitleTracks filters out after
     * joining the side-loaded and manifest tracks.
     */
    data class DenylistSubtitleTrack(override val sourceId: String, val subtitleTrack: SubtitleTrack) : SourceAction()
    data class SetRemoteSubtitleTracks(override val sourceId: String, val tracks: List<SubtitleTrack>) : SourceAction()
    /**
     * Maps each audio track to its qualities. TrackListUtils takes the keys as the track list and
     * the selected track's entry as its qualities.
     */
    data class UpdateAvailableAudio(
        override val sourceId: String,
        val periodId: CombinedPeriodId,
        val tracks: Map<AudioTrack, List<AudioQuality>>,
    ) : SourceAction()
    data class SetRemoteAudioTracks(override val sourceId: String, val tracks: List<AudioTrack>) : SourceAction()
    data class SetPreferredAudioQuality(override val sourceId: String, val quality: AudioQuality) : SourceAction()
    data class SetPreferredAudioTrack(override val sourceId: String, val track: AudioTrack?) : SourceAction()
    /**
     * Track, quality and whether the quality was chosen automatically come together for one
     * period, so one action carries that period's whole audio selection.
     */
    data class UpdateSelectedAudio(
        override val sourceId: String,
        val periodId: CombinedPeriodId,
        val track: AudioTrack?,
        val quality: AudioQuality?,
        val isQualityAutoSelected: Boolean,
    ) : SourceAction()
    data class SetRemoteSelectedAudioTrack(override val sourceId: String, val track: AudioTrack?) : SourceAction()
    data class SetSelectedSubtitleTrack(override val sourceId: String, val subtitleTrack: SubtitleTrack?) : SourceAction()
    data class SetRemoteSelectedSubtitleTrack(override val sourceId: String, val subtitleTrack: SubtitleTrack?) : SourceAction()
    /**
     * Takes a PeriodUid rather than a CombinedPeriodId. With a null id, TrackListUtils finds no
     * active-period entry, so its nullable lookups return null and subtitleTracks keeps only the
     * side-loaded tracks that are not denylisted.
     */
    data class SetActivePeriodId(override val sourceId: String, val periodUid: PeriodUid?) : SourceAction()
    data class SetVideoDownloadQuality(override val sourceId: String, val downloadQuality: VideoQuality?) : SourceAction()
    data class SetAudioDownloadQuality(override val sourceId: String, val downloadQuality: AudioQuality?) : SourceAction()
    data class SetBufferedVideoRange(override val sourceId: String, val bufferedRange: BufferedRange) : SourceAction()
    data class SetBufferedAudioRange(override val sourceId: String, val bufferedRange: BufferedRange) : SourceAction()
    /**
     * Unlike the download-quality actions, this quality cannot be null.
     */
    data class SetSelectedVideoQuality(override val sourceId: String, val videoQuality: VideoQuality) : SourceAction()
    data class SetLiveEdgeOffsetToRealTime(override val sourceId: String, val liveEdgeOffsetToRealTime: Double?) : SourceAction()
    data class SetRetryPlaybackAttempt(override val sourceId: String, val retry: SourceEvent.RetryPlaybackAttempt?) : SourceAction()
    data class SetProducerReferenceTimeInfo(
        override val sourceId: String,
        val producerReferenceTimeInfo: ProducerReferenceTimeInfo?,
    ) : SourceAction()
}
