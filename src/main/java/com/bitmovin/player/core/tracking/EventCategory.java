package com.bitmovin.player.core.tracking;

import enums.EntryList;
import enumsupport.Closeables;

/**
 * Passed to EventTracker.trackEvent together with every tracked event.
 */
public enum EventCategory {
    Vast,
    Interstitial;

    private static final EntryList allCategories = Closeables.entriesOf(values());
}
