package com.bitmovin.analytics.api.ssai;

import X1.a_2;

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

    private static final P1.a_2 entries = a_2.u(values());

    public static P1.a_2 getEntries() {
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
