/*
 * Raises a seconds value to at least TimeConverter.toSeconds(25). Values already at or above that
 * floor are returned unchanged.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.core.source.TimeConverter;
import kotlin.ranges.RangesKt;

public abstract class DurationUtils {
    public static final double quantize(double value) {
        return quantizeValue(value);
    }

    private static final double quantizeValue(double value) {
        return RangesKt.coerceAtLeast(value, TimeConverter.toSeconds(25L));
    }
}
