/*
 * Category a tracking event is sent under, either VAST or interstitial.
 */
package com.bitmovin.player.core.tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventCategory {
    Vast,
    Interstitial;

    private static final EnumEntries allCategories = EnumEntriesKt.enumEntries(values());
}
