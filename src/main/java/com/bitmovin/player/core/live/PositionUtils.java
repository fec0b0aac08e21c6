/*
 * Converts an absolute time in seconds into one relative to a time segment, subtracting the
 * segment duration for HLS sources and the segment start time for all other types.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.api.source.SourceType;
import com.bitmovin.player.core.source.TimeConverter;

public abstract class PositionUtils {
    public static final double relativePosition(TimeSegment range, double timeSeconds, SourceType sourceType) {
        return computeRelativePosition(range, timeSeconds, sourceType);
    }

    private static final double computeRelativePosition(TimeSegment range, double timeSeconds, SourceType sourceType) {
        // Both subtracted values are converted to seconds first. Example: for a non-HLS segment
        // whose start converts to 10 seconds, a time of 25 gives 15.
        return timeSeconds - TimeConverter.toSeconds(sourceType == SourceType.Hls ? TimeSegmentsKt.getSegmentDuration(range) : range.getStartTime());
    }
}
