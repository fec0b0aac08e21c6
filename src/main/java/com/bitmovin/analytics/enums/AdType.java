package com.bitmovin.analytics.enums;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * The AdType indicates if the ad was client side inserted or server side inserted (SSAI).
 */
public enum AdType {

    /** Indicates the ad has been inserted client side. */
    CLIENT_SIDE(1),

    /** Indicates the ad has been inserted server side (SSAI). */
    SERVER_SIDE(2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * The numeric code starts at 1 and is not the ordinal: CLIENT_SIDE is 1 while its ordinal is
     * 0.
     */
    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

}
