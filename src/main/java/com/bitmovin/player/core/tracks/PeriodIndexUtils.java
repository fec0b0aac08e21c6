/*
 * Converts a playlist period uid into its index within the window of a given source. The result is
 * the timeline's absolute period index minus that window's first period index. It returns null
 * when the timeline does not contain the uid.
 */
package com.bitmovin.player.core.tracks;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;

import com.bitmovin.player.core.source2.PeriodUid;
import com.bitmovin.player.core.drm2.TimelineExtensionsKtKt;

public abstract class PeriodIndexUtils {
    public static final Integer getPeriodIndex(Timeline timeline, PeriodUid.PlaylistUid playlistUid, String sourceId) {
        return PeriodIndexUtils.computePeriodIndex(timeline, playlistUid, sourceId);
    }

    private static final Integer computePeriodIndex(Timeline timeline, PeriodUid.PlaylistUid playlistUid, String sourceId) {
        Integer periodIndex;
        int indexOfPeriod = timeline.getIndexOfPeriod(playlistUid.getUid());
        if (indexOfPeriod == C.INDEX_UNSET) {
            periodIndex = null;
        } else {
            periodIndex = Integer.valueOf(indexOfPeriod);
        }
        if (periodIndex != null) {
            // Worked example: the uid sits at absolute period 5 and the source's window starts at
            // period 3, so the result is 2.
            return Integer.valueOf(periodIndex.intValue() - TimelineExtensionsKtKt.getWindowOrThrow(timeline, sourceId).firstPeriodIndex);
        }
        return null;
    }
}
