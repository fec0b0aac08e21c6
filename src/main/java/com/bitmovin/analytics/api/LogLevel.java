package com.bitmovin.analytics.api;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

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
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
