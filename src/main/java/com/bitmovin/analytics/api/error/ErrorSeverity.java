package com.bitmovin.analytics.api.error;

import X1.a_2;

public enum ErrorSeverity {
    /**
     * Each value string equals the constant name, so getValue() matches name(), for example
     * "CRITICAL".
     */
    CRITICAL("CRITICAL"),
    INFO("INFO");

    private static final P1.a_2 entries = a_2.u(values());

    public static P1.a_2 getEntries() {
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
