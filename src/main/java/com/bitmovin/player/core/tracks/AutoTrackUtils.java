/*
 * Tells whether an id is the word "auto", compared ignoring case; a null id gives false.
 */
package com.bitmovin.player.core.tracks;

import kotlin.text.StringsKt;

public abstract class AutoTrackUtils {
    public static final boolean isAuto(String id) {
        return AutoTrackUtils.matchesAuto(id);
    }

    private static final boolean matchesAuto(String id) {
        return StringsKt.equals(id, "auto", true);
    }
}
