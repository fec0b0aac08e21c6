/*
 * Two access levels, cached in declaration order as a Kotlin EnumEntries list.
 */
package com.bitmovin.player.core.playback2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AccessLevel {
    Internal,
    Public;

    private static final EnumEntries getEntries = EnumEntriesKt.enumEntries(values());
}
