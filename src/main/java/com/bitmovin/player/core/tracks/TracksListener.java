/*
 * Callback that receives the current Tracks for the period identified by a combined period id.
 */
package com.bitmovin.player.core.tracks;

import androidx.media3.common.Tracks;

import com.bitmovin.player.core.source2.CombinedPeriodId;

public interface TracksListener {
    void onTracksChanged(CombinedPeriodId combinedPeriodId, Tracks tracks);
}
