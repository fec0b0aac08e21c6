/*
 * Handles a tracks change for one period of a source. It derives video qualities, audio tracks and
 * subtitle tracks from the Tracks groups and dispatches each into the source store under that
 * period id, in the order video, audio, subtitles. A period with no selected video group gets a
 * warning event instead of a video update, and audio and subtitles are still processed. Audio
 * reuses the default track already stored for the period, and subtitles are split into side-loaded
 * and manifest lists.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.C.TRACK_TYPE_VIDEO
import androidx.media3.common.Tracks
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.audio.TrackMapper
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.quality.TrackGroupFilter
import com.bitmovin.player.core.source2.CombinedPeriodId
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.subtitle.ManifestSource

internal class TracksChangeHandler(
    private val sourceId: String,
    private val sourceStore: SourceStateSource,
    private val videoQualityTranslator: TrackGroupFilter,
    private val subtitleTrackTranslator: ManifestSource,
    private val audioTrackTranslator: TrackMapper,
    private val eventEmitter: ObservableListener
) : TracksListener {

    override fun onTracksChanged(periodId: CombinedPeriodId, tracks: Tracks) {
        emitVideoTracks(periodId, tracks)
        emitAudioTracks(periodId, tracks)
        emitSubtitleTracks(periodId, tracks)
    }

    private fun emitVideoTracks(periodId: CombinedPeriodId, tracks: Tracks) {
        val videoTrackGroups: List<Tracks.Group> = tracks.groups.filter { it.type == TRACK_TYPE_VIDEO }
        // Only the first selected video group is used, even if several are selected.
        val selectedVideoTrackGroup: Tracks.Group? = videoTrackGroups.firstOrNull { it.isSelected }
        if (selectedVideoTrackGroup == null) {
            eventEmitter.emit(
                SourceEvent.Warning(
                    SourceWarningCode.General,
                    "No single selected video track group found."
                )
            )
            return
        }

        // For each track index, the lambda supplies the group's renderer support level, boxed as a
        // FormatSupportLevel, for the translator to filter on.
        val availableVideoQualities = videoQualityTranslator.filterTracks(
            selectedVideoTrackGroup.mediaTrackGroup,
            { trackIndex ->
                FormatSupportLevel.box(selectedVideoTrackGroup.getTrackSupport(trackIndex))
            }
        )
        sourceStore.dispatch(SourceAction.UpdateAvailableVideoQualities(sourceId, periodId, availableVideoQualities))
    }

    private fun emitAudioTracks(periodId: CombinedPeriodId, tracks: Tracks) {
        // The default track comes from audio already stored for this period, so the id passed to
        // the mapper comes from the previous update; it is null when nothing is stored yet.
        val defaultAudioTrackId: AudioTrack? =
            sourceStore.playbackSession.availableAudio.value[periodId]?.keys?.firstOrNull { it.isDefault }
        val audioTracks: Map<AudioTrack, List<AudioQuality>> = audioTrackTranslator.mapTracks(tracks.groups, defaultAudioTrackId?.id)

        sourceStore.dispatch(SourceAction.UpdateAvailableAudio(sourceId, periodId, audioTracks))
    }

    private fun emitSubtitleTracks(periodId: CombinedPeriodId, tracks: Tracks) {
        val subtitleInfo = subtitleTrackTranslator.translate(tracks.groups)
        val sideLoaded = subtitleInfo.sideLoadedSubtitleTracks
        val manifest = subtitleInfo.manifestSubtitleTracks

        // Side-loaded tracks are dispatched for the whole source, while manifest tracks are stored
        // per period.
        sourceStore.dispatch(SourceAction.SetSideLoadedSubtitleTracks(sourceId, sideLoaded))
        sourceStore.dispatch(SourceAction.UpdateManifestSubtitleTracks(sourceId, periodId, manifest))
    }
}
