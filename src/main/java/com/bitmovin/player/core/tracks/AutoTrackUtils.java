package com.bitmovin.player.core.tracks;

public abstract class AutoTrackUtils {
    /**
     * Decides whether a track string denotes the literal "auto" choice.
     */
    public static final boolean isAuto(String str) {
        return AutoTrackUtils.matchesAuto(str);
    }

    private static final boolean matchesAuto(String str) {
        return m3.t_2.Y(str, "auto", true);
    }
}
