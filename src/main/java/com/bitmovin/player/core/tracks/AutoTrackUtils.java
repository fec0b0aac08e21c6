package com.bitmovin.player.core.tracks;

import kotlin.text.StringsKt;

public abstract class AutoTrackUtils {
    /**
     * Decides whether a track string denotes the literal "auto" choice.
     */
    public static final boolean isAuto(String str) {
        return AutoTrackUtils.matchesAuto(str);
    }

    private static final boolean matchesAuto(String str) {
        return StringsKt.equals(str, "auto", true);
    }
}
