package com.bitmovin.analytics.ssai;

import X1.a_2;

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

    private static final P1.a_2 entries = a_2.u(values());

    public static P1.a_2 getEntries() {
        return entries;
    }
}
