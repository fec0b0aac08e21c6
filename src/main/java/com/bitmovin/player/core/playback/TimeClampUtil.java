/*
 * Gives how far a time lies from the current clock value, as converted by TimeConverter.toSeconds,
 * never above zero.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.source.TimeConverter;

public abstract class TimeClampUtil {
    public static final double clampToNow(double time) {
        double offsetFromNow = time - TimeConverter.toSeconds(System.currentTimeMillis());
        // With the converted clock at 1000, an input of 970 gives -30, and an input of 1005 gives
        // 0.
        if (offsetFromNow > 0.0d) {
            return 0.0d;
        }
        return offsetFromNow;
    }
}
