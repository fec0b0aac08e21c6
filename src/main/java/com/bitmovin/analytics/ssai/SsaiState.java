package com.bitmovin.analytics.ssai;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Package-private, so it is only usable inside the ssai package.
 */
enum SsaiState {
    /** The user is inside of an ad break. */
    AD_BREAK_STARTED,

    /** An ad is played at the moment. */
    AD_RUNNING,

    /** The ad ended or is not started. */
    NOT_ACTIVE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
