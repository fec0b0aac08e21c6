/*
 * The three ad handler kinds an ad item controller can report through getAdHandler.
 */
package com.bitmovin.player.core.advertising;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AdHandlerType {
    Bitmovin,
    Ima,
    Interstitial;

    private static final EnumEntries typeLookup = EnumEntriesKt.enumEntries(values());
}
