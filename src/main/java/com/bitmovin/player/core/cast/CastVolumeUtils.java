/*
 * Reads a cast session's volume as a whole percentage.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastSession;

import kotlin.math.MathKt;

public abstract class CastVolumeUtils {
    public static final int getVolumePercent(CastSession castSession) {
        return computeVolumePercent(castSession);
    }

    private static final int computeVolumePercent(CastSession castSession) {
        // getVolume returns a fraction, so 0.456 becomes 45.6 and rounds to 46. roundToInt throws
        // on NaN.
        return MathKt.roundToInt(castSession.getVolume() * 100);
    }
}
