/*
 * Describes a period that wraps another, exposing its own period and the wrapped one.
 */
package com.bitmovin.player.core.source2;

import androidx.media3.exoplayer.source.MediaPeriod;

public interface MediaPeriodWrapper {

    abstract class PeriodUnwrapper {
        public static MediaPeriod unwrap(MediaPeriodWrapper mediaPeriodWrapper) {
            // Unwraps at most one level: a wrapper's wrapped period, else getPeriod() unchanged.
            MediaPeriod period = mediaPeriodWrapper.getPeriod();
            return period instanceof MediaPeriodWrapper ? ((MediaPeriodWrapper) period).getWrappedPeriod() : period;
        }
    }

    MediaPeriod getPeriod();

    MediaPeriod getWrappedPeriod();
}
