/*
 * Lists three resume states and caches Kotlin enum entries built from values().
 */
package com.bitmovin.player.core.download2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

enum ResumeState {
    None,
    Paused,
    Resumed;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
