/*
 * Offsets that CustomDashManifestParser reads back from the segment bases it builds.
 */
package com.bitmovin.player.core.dash2;

public interface TimedSegmentOffsets {
    long getPresentationOffset();
    long getAvailabilityOffset();
}
