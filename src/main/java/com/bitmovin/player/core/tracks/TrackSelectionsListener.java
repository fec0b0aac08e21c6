/*
 * Callback that receives an array of ExoPlayer track selections together with the combined period
 * id they apply to.
 */
package com.bitmovin.player.core.tracks;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.core.source2.CombinedPeriodId;

public interface TrackSelectionsListener {
    void onSelectionsChanged(ExoTrackSelection[] exoTrackSelectionArr, CombinedPeriodId combinedPeriodId);
}
