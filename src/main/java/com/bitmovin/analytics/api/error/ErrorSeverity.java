/*
 * Severity levels for reported errors, each carrying a string value equal to its constant name;
 * getEntries returns every constant as a Kotlin EnumEntries built once from values().
 */
package com.bitmovin.analytics.api.error;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ErrorSeverity {
    CRITICAL("CRITICAL"),
    INFO("INFO");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    private final String value;

    ErrorSeverity(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
