/*
 * A disposable controller for media sources: it prepares and releases sources, resets, accepts
 * timeline updates per source, and accepts media periods and track selections keyed by period uid.
 */
package com.bitmovin.player.core.source2;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.base.internal.Disposable;

public interface MediaSourceController extends Disposable {
    void prepareSource(MediaSource mediaSource);

    void releaseSource(MediaSource mediaSource);

    void reset();

    void setPeriod(Object periodUid, MediaPeriod mediaPeriod);

    void setTrackSelections(Object periodUid, ExoTrackSelection[] exoTrackSelections);

    void updateTimeline(MediaSource mediaSource, Timeline timeline);
}
