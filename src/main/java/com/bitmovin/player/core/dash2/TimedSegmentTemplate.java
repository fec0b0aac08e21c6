/*
 * A SegmentTemplate built by CustomDashManifestParser.buildSegmentTemplate that also keeps two
 * values for TimedSegmentOffsets; every constructor argument goes on to SegmentTemplate unchanged.
 * getAvailabilityOffset returns the availabilityOffsetMs argument, which the parser tries first
 * for a representation's availability offset, with C.TIME_UNSET treated as absent.
 * getPresentationOffset returns the timescale argument, which feeds ProducerReferenceTime.
 */
package com.bitmovin.player.core.dash2;

import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.dash.manifest.SegmentBase;
import androidx.media3.exoplayer.dash.manifest.UrlTemplate;

import java.util.List;

public class TimedSegmentTemplate extends SegmentBase.SegmentTemplate implements TimedSegmentOffsets {
    private final long availabilityOffset;
    private final long presentationOffset;

    public TimedSegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long duration, List segmentTimeline, long availabilityOffsetMs, UrlTemplate mediaTemplate, UrlTemplate initializationTemplate, long availabilityOffsetUs, long presentationTimeOffsetUs) {
        super(initialization, timescale, presentationTimeOffset, startNumber, endNumber, duration, segmentTimeline, availabilityOffsetMs, mediaTemplate, initializationTemplate, availabilityOffsetUs, presentationTimeOffsetUs);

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
