/*
 * Three ad entity kinds; allKinds holds them in declaration order.
 */
package com.bitmovin.player.core.ad;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdKind {
    AdBreak,
    Ad,
    Restricted;

    private static final EnumEntries allKinds = EnumEntriesKt.enumEntries(values());
}
