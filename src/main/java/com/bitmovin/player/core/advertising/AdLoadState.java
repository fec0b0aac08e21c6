/*
 * Load states delivered to AdStateListener callbacks alongside the affected ad item controller.
 */
package com.bitmovin.player.core.advertising;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AdLoadState {
    NOT_LOADED,
    LOADING,
    LOADED,
    ERROR,
    DESTROYED;

    private static final EnumEntries stateLookup = EnumEntriesKt.enumEntries(values());
}
