/*
 * A single-segment representation that also holds a ProducerReferenceTime, possibly null, and an
 * availability offset in microseconds. CustomDashManifestParser.buildRepresentation creates it
 * from an already built SingleSegmentRepresentation. It reuses that representation's revision,
 * format, base URLs, event streams, properties, cache key and content length, and exposes producer
 * time through ProducerReferenceTimeProvider.
 */
package com.bitmovin.player.core.dash2;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.dash.manifest.SegmentBase;

import java.util.List;

public class TimedSingleSegmentRepresentation extends Representation.SingleSegmentRepresentation implements ProducerReferenceTimeProvider {
    private final ProducerReferenceTime producerReferenceTime;

    private final long availabilityOffset;

    public TimedSingleSegmentRepresentation(long revisionId, Format format, List baseUrls, SegmentBase.SingleSegmentBase segmentBase, List inbandEventStreams, List essentialProperties, List supplementalProperties, String cacheKey, long contentLength, long availabilityOffsetUs, ProducerReferenceTime producerReferenceTime) {
        super(revisionId, format, baseUrls, segmentBase, inbandEventStreams, essentialProperties, supplementalProperties, cacheKey, contentLength);

        this.availabilityOffset = availabilityOffsetUs;
        this.producerReferenceTime = producerReferenceTime;
    }

    @Override
    public ProducerReferenceTime getProducerReferenceTime() {
        return producerReferenceTime;
    }
}
