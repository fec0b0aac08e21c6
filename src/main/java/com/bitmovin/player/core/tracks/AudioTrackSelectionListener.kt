/*
 * Turns a new track selection into the selected audio track and quality for one source and period
 * in the source store. It maps the audio selection's group to a track id through TrackRules, then
 * resolves track and quality against the period's available audio.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.audio.TrackRules
import com.bitmovin.player.core.source2.CombinedPeriodId
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceStateSource

internal class AudioTrackSelectionListener(
    private val sourceId: String,
    private val sourceStore: SourceStateSource,
    private val audioTrackIdStorage: TrackRules,
) : TrackSelectionsListener {

    /**
     * Returns without dispatching when no selection passes isAudioSelection or the period has no
     * available audio. An unmatched id yields a null track or quality, which is still dispatched.
     * isChanged compares only the quality with the stored one.
     */
    override fun onSelectionsChanged(exoTrackSelections: Array<ExoTrackSelection?>, periodId: CombinedPeriodId) {
        val audioTrackSelection = exoTrackSelections
            .filterNotNull()
            .firstOrNull(AudioSelectionUtils::isAudioSelection)
            ?: return
        val audioTracks = sourceStore.playbackSession.availableAudio.value[periodId] ?: return
        val audioTrackId = audioTrackIdStorage.getTrackId(audioTrackSelection.trackGroup)
        val audioTrack = audioTracks.keys.firstOrNull { it.id == audioTrackId }
        val audioQuality = audioTracks[audioTrack]?.firstOrNull { it.id == audioTrackSelection.selectedFormat.id }
        val isChanged = sourceStore.playbackSession.selectedAudio.value[periodId]?.quality != audioQuality
        sourceStore.dispatch(
            SourceAction.UpdateSelectedAudio(
                sourceId,
                periodId,
                audioTrack,
                audioQuality,
                isChanged,
            ),
        )
    }
}
