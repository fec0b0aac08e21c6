/*
 * A SingleSegmentBase that carries the offset CustomDashManifestParser's tracker held when
 * buildSingleSegmentBase ran, in microseconds; C.TIME_UNSET means no enclosing element set one.
 * getPresentationOffset returns the timescale argument. Both values are read through
 * TimedSegmentOffsets.
 */
package com.bitmovin.player.core.dash2;

import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.dash.manifest.SegmentBase;

public class TimedSingleSegmentBase extends SegmentBase.SingleSegmentBase implements TimedSegmentOffsets {
    private final long availabilityOffset;
    private final long presentationOffset;

    public TimedSingleSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset, long indexStart, long indexScale, long availabilityOffsetUs) {
        super(initialization, timescale, presentationTimeOffset, indexStart, indexScale);
        this.availabilityOffset = availabilityOffsetUs;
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
