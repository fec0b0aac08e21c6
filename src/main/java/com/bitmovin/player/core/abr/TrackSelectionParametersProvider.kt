/*
 * Adjusts a track selector's parameters for one source and media period by adding the player's
 * current audio, video and subtitle choices from the stored SourceState on top of the base
 * parameters. It looks up the stored state and the source by sourceId, and returns the base
 * parameters unchanged if either is missing. Otherwise it applies all three overrides to one
 * builder and builds the result.
 */
package com.bitmovin.player.core.abr

import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.core.abr.TrackSelectionOverrides.applyAudioQuality
import com.bitmovin.player.core.abr.TrackSelectionOverrides.applySubtitleTrack
import com.bitmovin.player.core.abr.TrackSelectionOverrides.applyVideoQuality
import com.bitmovin.player.core.abr.TrackSelectionOverrides.getActiveAudioTrack
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.state.PlayerStateSource
import com.bitmovin.player.core.state.SourceState

internal class TrackSelectionParametersProvider(
    private val store: PlayerStateSource,
    private val sourceProvider: SourceList,
) : ParametersAdjuster {

    override fun adjust(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaSource.MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): DefaultTrackSelector.Parameters {
        val sourceState = store.findTrack(SourceState::class, sourceId) ?: return baseParameters
        val targetSource = sourceProvider.getSourceByUrl(sourceId) ?: return baseParameters
        val adjustedParameters = baseParameters.buildUpon()
        // Resolves to a track only when this period is the active one. It is passed as the
        // fallback, so the preferred audio track takes precedence when its group is found.
        val activeAudio = getActiveAudioTrack(mediaPeriodId, sourceState)
        applyAudioQuality(
            builder = adjustedParameters,
            mappedTrackInfo = mappedTrackInfo,
            audioSelection = targetSource.sourceState,
            activeAudioTrack = sourceState.preferredAudioTrack.value,
            preferredAudioQuality = sourceState.preferredAudioQuality.value,
            previousActiveAudioTrack = activeAudio,
        )
        // Audio, video and text overrides target different track types, so the order of these
        // calls does not make one replace another.
        applyVideoQuality(adjustedParameters, mappedTrackInfo, sourceState.selectedVideoQuality.value)
        applySubtitleTrack(adjustedParameters, mappedTrackInfo, sourceState.selectedSubtitleTrack.value)
        return adjustedParameters.build()
    }
}
