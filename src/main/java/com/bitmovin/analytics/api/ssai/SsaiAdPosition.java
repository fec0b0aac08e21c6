package com.bitmovin.analytics.api.ssai;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Different SSAI ad positions which can be reported with a SSAI ad break request.
 */
public enum SsaiAdPosition {
    /**
     * A preroll ad.
     */
    PREROLL("preroll"),

    /**
     * A midroll ad.
     */
    MIDROLL("midroll"),

    /**
     * A postroll ad.
     */
    POSTROLL("postroll");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    private final String position;

    SsaiAdPosition(String position) {
        this.position = position;
    }

    public final String getPosition() {
        return position;
    }

    /**
     * Returns the lowercase position rather than name(). For example PREROLL prints "preroll", so
     * valueOf(toString()) throws IllegalArgumentException.
     */
    @Override
    public String toString() {
        return this.position;
    }
}
