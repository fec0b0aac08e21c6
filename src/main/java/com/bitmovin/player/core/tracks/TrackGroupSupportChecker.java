package com.bitmovin.player.core.tracks;

import androidx.media3.common.TrackGroup;

/**
 * Reports whether the given track group is supported, for two integer arguments.
 */
public interface TrackGroupSupportChecker {
    boolean isTrackSupported(TrackGroup trackGroup, int i, int i2);
}
