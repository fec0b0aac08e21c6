/*
 * Where a macro is applied; MacroConverters maps each value to a VAST scope or null.
 */
package com.bitmovin.player.core.macro;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MacroSource {
    TrackingPixel,
    VastRequestUrl,
    VmapRequestUrl,
    AdManifestRequestUrl,
    InterstitialTrackingPixel;

    private static final EnumEntries allSources = EnumEntriesKt.enumEntries(values());
}
