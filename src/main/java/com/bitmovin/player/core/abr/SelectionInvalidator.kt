package com.bitmovin.player.core.abr

import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.getSourceIdForPeriod

/**
 * Has the playing period's tracks selected again once a source's chosen tracks changed: what AudioSelectionSyncer
 * and SubtitleTrackChangeEmitter ask of AdAwareTrackSelector.invalidateSelections. Stock media3's DefaultTrackSelector
 * asks for no per-period parameters (the patched media3's getParameters hook that AdAwareTrackSelector hands to its
 * ParametersAdjuster), so the parameters that the adjuster gives the playing period of its source are set on the
 * selector, which then selects again.
 */
internal class SelectionInvalidator(
    private val trackSelector: DefaultTrackSelector,
    private val parametersAdjuster: ParametersAdjuster,
    private val exoPlayer: PlayerApi,
) {
    fun invalidateSelections() {
        // Nothing is selected again before the playing period has tracks, or for a period of no source.
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        val timeline = exoPlayer.currentTimeline
        if (timeline.isEmpty) return
        val playingPeriod = timeline.getPeriodPositionUs(
            Timeline.Window(), Timeline.Period(), exoPlayer.currentMediaItemIndex, Util.msToUs(exoPlayer.currentPosition),
        )
        val mediaPeriodId = MediaSource.MediaPeriodId(playingPeriod.first)
        val sourceId = timeline.getSourceIdForPeriod(mediaPeriodId) ?: return
        trackSelector.setParameters(parametersAdjuster.adjust(trackSelector.parameters, sourceId, mediaPeriodId, mappedTrackInfo))
    }
}
