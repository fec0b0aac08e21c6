/*
 * Computes a live-edge position in seconds from a time segment and a time shift. For a VOD segment
 * it uses shiftedByDuration; otherwise it uses offsetStartForSource with the source type. Either
 * result is converted by TimeConverter.toSeconds.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.api.source.SourceType;
import com.bitmovin.player.core.source.TimeConverter;

public abstract class LiveEdgeUtils {
    public static final double liveEdgeOf(TimeSegment segment, long timeShift, SourceType sourceType) {
        return calculateLiveEdge(segment, timeShift, sourceType);
    }

    private static final double calculateLiveEdge(TimeSegment segment, long timeShift, SourceType sourceType) {
        return TimeConverter.toSeconds(TimeSegmentsKt.isVodSegment(segment) ? TimeSegmentsKt.shiftedByDuration(segment, timeShift) : TimeSegmentsKt.offsetStartForSource(segment, timeShift, sourceType));
    }
}
