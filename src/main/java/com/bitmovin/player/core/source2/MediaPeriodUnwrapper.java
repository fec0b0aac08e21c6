/*
 * Strips a single MediaPeriodWrapper layer, returning the wrapped period, or the argument itself
 * when it is not a wrapper.
 */
package com.bitmovin.player.core.source2;

import androidx.media3.exoplayer.source.MediaPeriod;

public abstract class MediaPeriodUnwrapper {
    public static final MediaPeriod unwrap(MediaPeriod mediaPeriod) {
        return unwrapPeriod(mediaPeriod);
    }

    private static final MediaPeriod unwrapPeriod(MediaPeriod mediaPeriod) {
        return mediaPeriod instanceof MediaPeriodWrapper ? ((MediaPeriodWrapper) mediaPeriod).getWrappedPeriod() : mediaPeriod;
    }
}
