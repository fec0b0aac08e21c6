package com.bitmovin.player.core.tracks;

import androidx.media3.common.TrackGroup;

/**
 * Reports whether a track of the given group is filtered out, for its index and its renderer's support level.
 */
public interface TrackGroupSupportChecker {
    boolean isTrackSupported(TrackGroup trackGroup, int trackIndex, int formatSupport);
}
