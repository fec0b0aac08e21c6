/*
 * A SegmentList that also keeps two values, which CustomDashManifestParser reads back through
 * TimedSegmentOffsets. getAvailabilityOffset returns the constructor's availabilityOffsetMs
 * argument; the parser tries this first when picking a representation's availability offset and
 * treats C.TIME_UNSET as absent. getPresentationOffset returns the timescale argument, which the
 * parser uses for ProducerReferenceTime.
 */
package com.bitmovin.player.core.dash2;

import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.dash.manifest.SegmentBase;

import java.util.List;

public class TimedSegmentList extends SegmentBase.SegmentList implements TimedSegmentOffsets {
    private final long availabilityOffset;
    private final long presentationOffset;

    public TimedSegmentList(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long duration, List segmentTimeline, long availabilityOffsetMs, List mediaSegments, long availabilityOffsetUs, long presentationTimeOffsetUs) {
        super(initialization, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline, availabilityOffsetMs, mediaSegments, availabilityOffsetUs, presentationTimeOffsetUs);

        this.availabilityOffset = availabilityOffsetMs;
        this.presentationOffset = timescale;
    }

    @Override
    public long getPresentationOffset() {
        return presentationOffset;
    }

    @Override
    public long getAvailabilityOffset() {
        return availabilityOffset;
    }
}
