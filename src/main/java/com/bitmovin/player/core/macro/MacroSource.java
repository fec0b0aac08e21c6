package com.bitmovin.player.core.macro;

import enums.EntryList;
import enumsupport.Closeables;

public enum MacroSource {
    TrackingPixel,
    VastRequestUrl,
    VmapRequestUrl,
    AdManifestRequestUrl,
    /**
     * toVastMacroScope maps this constant to null, not to a scope.
     */
    InterstitialTrackingPixel;

    private static final EntryList allSources = Closeables.entriesOf(values());
}
