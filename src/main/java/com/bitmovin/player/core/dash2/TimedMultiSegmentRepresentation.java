/*
 * A multi-segment DASH representation that also holds a ProducerReferenceTime and an availability
 * offset in microseconds. CustomDashManifestParser.buildRepresentation creates it from an already
 * built MultiSegmentRepresentation and passes the segment base through unchanged. The producer
 * time is null when the manifest gave none or no presentation offset was found.
 */
package com.bitmovin.player.core.dash2;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.dash.manifest.SegmentBase;

import java.util.List;

public class TimedMultiSegmentRepresentation extends Representation.MultiSegmentRepresentation implements ProducerReferenceTimeProvider {
    private final ProducerReferenceTime producerReferenceTime;

    private final long availabilityOffset;

    public TimedMultiSegmentRepresentation(long revisionId, Format format, List baseUrls, SegmentBase.MultiSegmentBase segmentBase, List inbandEventStreams, List essentialProperties, List supplementalProperties, long availabilityOffsetUs, ProducerReferenceTime producerReferenceTime) {
        super(revisionId, format, baseUrls, segmentBase, inbandEventStreams, essentialProperties, supplementalProperties);
        this.availabilityOffset = availabilityOffsetUs;
        this.producerReferenceTime = producerReferenceTime;
    }

    @Override
    public ProducerReferenceTime getProducerReferenceTime() {
        return producerReferenceTime;
    }
}
