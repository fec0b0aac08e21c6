/*
 * Hook that returns adjusted selector parameters for one source's period; AdAwareTrackSelector
 * calls it only when the timeline yields a source id for that period.
 */
package com.bitmovin.player.core.abr;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

public interface ParametersAdjuster {
    DefaultTrackSelector.Parameters adjust(DefaultTrackSelector.Parameters parameters, String sourceId, MediaSource.MediaPeriodId mediaPeriodId, MappingTrackSelector.MappedTrackInfo mappedTrackInfo);
}
