package com.bitmovin.analytics.api.ssai;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * The quartiles that a SSAI advertisement can hit during its playback.
 */
public enum SsaiAdQuartile {
    /** The first quartile of an advertisement */
    FIRST,

    /** The midpoint of an advertisement */
    MIDPOINT,

    /** The third quartile of an advertisement */
    THIRD,

    /** The completion of an advertisement. */
    COMPLETED,;

    /**
     * Constants are declared in playback order, so entries runs from the first quartile to
     * completion.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
