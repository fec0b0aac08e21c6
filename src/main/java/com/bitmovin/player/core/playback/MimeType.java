/*
 * Enum of request content types. Its single constant, Json, carries the string "application/json",
 * and getMimeType returns that string.
 */
package com.bitmovin.player.core.playback;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MimeType {
    Json("application/json");

    private final String mimeType;
    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getMimeType() {
        return mimeType;
    }
}
