package com.bitmovin.analytics.api;

import X1.a_2;

/**
 * The types of logging to define on the log.
 */
public enum LogLevel {
    /** Debug logging. */
    DEBUG,
    /** Error logging. */
    ERROR;

    /**
     * Built once from values() when the class loads; every call returns this same object.
     */
    private static final P1.a_2 entries = a_2.u(values());

    public static P1.a_2 getEntries() {
        return entries;
    }
}
