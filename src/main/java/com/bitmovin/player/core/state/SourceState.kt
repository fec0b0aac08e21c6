/*
 * Holds one source's state as observable value holders, each starting at an empty, null, unloaded
 * or auto default, and routes each SourceAction to exactly one holder through dispatch. Most
 * holders take the action's value outright. The per-period maps (video qualities, manifest
 * subtitles, available audio, selected audio) and the subtitle denylist are built from their
 * current value instead, so entries for earlier periods survive later updates. Nothing in dispatch
 * clears those collections.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.audio2.AudioQualityDefaults
import com.bitmovin.player.core.audio3.AudioSelection
import com.bitmovin.player.core.buffer.BufferedRange
import com.bitmovin.player.core.live.TimeSegment
import com.bitmovin.player.core.quality.autoQuality
import com.bitmovin.player.core.source2.CombinedPeriodId
import com.bitmovin.player.core.source2.PeriodUid

/**
 * [StoreState] object which contains [ValueHolder]`s for all `source` properties.
 */
internal class SourceState(
    sourceId: String,
    /**
     * The loading state of the source.
     */
    val loadingState: ValueHolder<LoadingState> = ObservableState(LoadingState.Unloaded),

    val windowInformation: ValueHolder<TimeSegment?> = ObservableState(null),

    val remoteDuration: ValueHolder<Double?> = ObservableState(null),

    val activePeriodId: ValueHolder<PeriodUid?> = ObservableState(null),

    val availableVideoQualities: ValueHolder<Map<CombinedPeriodId, List<VideoQuality>>> = ObservableState(emptyMap()),

    val sideLoadedSubtitleTracks: ValueHolder<List<SubtitleTrack>> = ObservableState(emptyList()),

    val manifestSubtitleTracks: ValueHolder<Map<CombinedPeriodId, List<SubtitleTrack>>> = ObservableState(emptyMap()),

    val denylistedSubtitleTracks: ValueHolder<Set<SubtitleTrack>> = ObservableState(emptySet()),

    val remoteSubtitleTracks: ValueHolder<List<SubtitleTrack>> = ObservableState(emptyList()),

    val availableAudio: ValueHolder<Map<CombinedPeriodId, Map<AudioTrack, List<AudioQuality>>>> = ObservableState(emptyMap()),

    val remoteAudioTracks: ValueHolder<List<AudioTrack>> = ObservableState(emptyList()),

    val preferredAudioTrack: ValueHolder<AudioTrack?> = ObservableState(null),

    val preferredAudioQuality: ValueHolder<AudioQuality> = ObservableState(AudioQualityDefaults.Default),

    val selectedAudio: ValueHolder<Map<CombinedPeriodId, AudioSelection?>> = ObservableState(emptyMap()),

    val remoteSelectedAudioTrack: ValueHolder<AudioTrack?> = ObservableState(null),
    val selectedSubtitleTrack: ValueHolder<SubtitleTrack?> = ObservableState(null),
    val remoteSelectedSubtitleTrack: ValueHolder<SubtitleTrack?> = ObservableState(null),
    val videoDownloadQuality: ValueHolder<VideoQuality?> = ObservableState(null),
    val audioDownloadQuality: ValueHolder<AudioQuality?> = ObservableState(null),
    val bufferedVideoRange: ValueHolder<BufferedRange> = ObservableState(BufferedRange(null,null)),
    val bufferedAudioRange: ValueHolder<BufferedRange> = ObservableState(BufferedRange(null,null)),
    val selectedVideoQuality: ValueHolder<VideoQuality> = ObservableState(autoQuality),
    val liveEdgeOffsetToRealTime: ValueHolder<Double?> = ObservableState(null),
    val lastRetryPlaybackAttempt: ValueHolder<SourceEvent.RetryPlaybackAttempt?> = ObservableState(null),
    val producerReferenceTimeInfo: ValueHolder<ProducerReferenceTimeInfo?> = ObservableState(null),

): StoreState(sourceId) {

    // Starts every holder at its default. The loading state is passed explicitly as Unloaded,
    // which matches the primary constructor's default, and each call gets fresh ObservableState
    // instances.
    constructor(sourceId: String) : this(sourceId, ObservableState(LoadingState.Unloaded))

    /**
     * Applies the action to the specific sub state.
     *
     * @param action The action to dispatch.
     */
    fun dispatch(action: SourceAction) {
        // Each branch passes a lambda to the holder's asMutable().subscribe. Set-style lambdas
        // ignore their argument and return the action's value, while Update-style ones build on
        // the argument it. For UpdateSelectedAudio, a null track still writes the period key,
        // mapped to null, rather than removing that key.
        when (action) {
            is SourceAction.SetLoadingState -> loadingState.asMutable().subscribe { action.loadingState }
            is SourceAction.SetWindowInformation -> windowInformation.asMutable().subscribe {
                // Replaces the whole time segment; null is allowed because the holder type is
                // nullable.
                action.windowInformation
            }
            is SourceAction.SetRemoteDuration -> remoteDuration.asMutable().subscribe { action.duration }
            is SourceAction.UpdateAvailableVideoQualities -> availableVideoQualities.asMutable().subscribe {
                // Map plus adds or overwrites one key. For example, {A: [q1]} updated for B gives
                // {A: [q1], B: [q2]}, and a later update for A swaps A's list rather than merging
                // it.
                it + (action.periodId to action.qualities)
            }
            is SourceAction.SetSideLoadedSubtitleTracks -> sideLoadedSubtitleTracks.asMutable().subscribe {
                // Side-loaded tracks form one list for the whole source, not keyed by period, so
                // this replaces the full list.
                action.tracks
            }
            is SourceAction.UpdateManifestSubtitleTracks -> manifestSubtitleTracks.asMutable().subscribe {
                // Works the same way as the video-quality merge: a repeat for a period id
                // overwrites only that period's track list.
                it + (action.periodId to action.tracks)
            }
            is SourceAction.DenylistSubtitleTrack -> denylistedSubtitleTracks.asMutable().subscribe {
                // Set plus means denylisting a track twice leaves the set unchanged, and this
                // branch only ever grows the set.
                it + action.subtitleTrack
            }
            is SourceAction.SetRemoteSubtitleTracks -> remoteSubtitleTracks.asMutable().subscribe { action.tracks }
            is SourceAction.UpdateAvailableAudio -> availableAudio.asMutable().subscribe {
                // Replaces the whole track-to-qualities map for that period, so tracks from an
                // earlier update for the same period are not kept.
                it + (action.periodId to action.tracks)
            }
            is SourceAction.SetRemoteAudioTracks -> remoteAudioTracks.asMutable().subscribe { action.tracks }
            is SourceAction.SetPreferredAudioQuality -> preferredAudioQuality.asMutable().subscribe {
                // The holder is non-null and starts at AudioQualityDefaults.Default, so a
                // preferred quality is present even before any action.
                action.quality
            }
            is SourceAction.SetPreferredAudioTrack -> preferredAudioTrack.asMutable().subscribe { action.track }
            is SourceAction.UpdateSelectedAudio -> selectedAudio.asMutable().subscribe {
                // No selection is stored when the action carries no track
                it + (action.periodId to action.track?.let { track ->
                    AudioSelection(
                        track = track,
                        quality = action.quality,
                        isQualityAutoSelected = action.isQualityAutoSelected
                    )
                })
            }
            is SourceAction.SetRemoteSelectedAudioTrack -> remoteSelectedAudioTrack.asMutable().subscribe {
                // The remote selected track is held apart from selectedAudio and is not keyed by
                // period.
                action.track
            }
            is SourceAction.SetSelectedSubtitleTrack -> selectedSubtitleTrack.asMutable().subscribe {
                // Replaces the selected subtitle track; null is a valid value here.
                action.subtitleTrack
            }
            is SourceAction.SetRemoteSelectedSubtitleTrack -> remoteSelectedSubtitleTrack.asMutable().subscribe {
                // The remote subtitle selection is stored separately from the local
                // selectedSubtitleTrack.
                action.subtitleTrack
            }
            is SourceAction.SetActivePeriodId -> activePeriodId.asMutable().subscribe { action.periodUid }
            is SourceAction.SetVideoDownloadQuality -> videoDownloadQuality.asMutable().subscribe {
                // Replaces the video download quality; the holder starts at null.
                action.downloadQuality
            }
            is SourceAction.SetAudioDownloadQuality -> audioDownloadQuality.asMutable().subscribe {
                // Replaces the audio download quality; the holder starts at null.
                action.downloadQuality
            }
            is SourceAction.SetBufferedVideoRange -> bufferedVideoRange.asMutable().subscribe {
                // The new range replaces the old one; the holder starts at BufferedRange(null,
                // null).
                action.bufferedRange
            }
            is SourceAction.SetBufferedAudioRange -> bufferedAudioRange.asMutable().subscribe {
                // Uses the same replacement rule as the video range, with the same
                // BufferedRange(null, null) start.
                action.bufferedRange
            }
            is SourceAction.SetSelectedVideoQuality -> selectedVideoQuality.asMutable().subscribe {
                // The holder is non-null and starts at autoQuality; the action's quality replaces
                // it.
                action.videoQuality
            }
            is SourceAction.SetLiveEdgeOffsetToRealTime -> liveEdgeOffsetToRealTime.asMutable().subscribe {
                // The offset is nullable and starts at null; each action overwrites it.
                action.liveEdgeOffsetToRealTime
            }
            is SourceAction.SetRetryPlaybackAttempt -> lastRetryPlaybackAttempt.asMutable().subscribe {
                // Only the most recent retry attempt is held, since each action overwrites the
                // previous one.
                action.retry
            }
            is SourceAction.SetProducerReferenceTimeInfo -> producerReferenceTimeInfo.asMutable().subscribe {
                // Replaces the producer reference time info; null is a valid value here.
                action.producerReferenceTimeInfo
            }
        }.exhaustive
    }
}
