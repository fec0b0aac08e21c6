package com.bitmovin.player.api.advertising.interstitials.tracking;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Enum representing the different triggers for interstitial tracking events.
 * This determines which event has occurred during the playback of the interstitial asset.
 */
public enum InterstitialTrackingEventTrigger {

    /**
     * Event triggered when the interstitial is muted.
     */
    Mute,

    /**
     * Event triggered when the interstitial is unmuted.
     */
    Unmute,

    /**
     * Event triggered when the interstitial is paused.
     */
    Pause,

    /**
     * Event triggered when the interstitial is resumed after being paused.
     */
    Resume,

    /**
     * Event triggered when the ad has loaded.
     */
    Loaded,

    /**
     * Event triggered when the ad begins to be played.
     */
    Start,

    /**
     * Event triggered when the ad is making progress.
     */
    Progress,

    /**
     * Event triggered when 25% of the interstitial has been completed.
     */
    FirstQuartile,

    /**
     * Event triggered when 50% of the interstitial has been completed.
     */
    Midpoint,

    /**
     * Event triggered when 75% of the interstitial has been completed.
     */
    ThirdQuartile,

    /**
     * Event triggered when 100% of the interstitial has been completed.
     */
    Complete,

    /**
     * Event triggered when there was a problem playing the ad.
     */
    Error,

    /**
     * Event triggered when the impression is counted.
     */
    Impression,

    /**
     * Event triggered when the creative is clicked.
     */
    Clicked,

    /**
     * Event triggered when the creative is skipped.
     */
    Skip,

    /**
     * Event triggered when the creative comes into view.
     */
    Viewable,

    /**
     * Event triggered when the creative goes out of view.
     */
    NotViewable,

    /**
     * Event triggered when element visibility is undetermined.
     */
    ViewUndetermined;

    /**
     * Built once from values(), so entries follows declaration order from Mute to
     * ViewUndetermined. Moving a constant changes that order and its ordinal.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the stored field directly, so every caller receives the same object. Names are
     * UpperCamelCase, so valueOf needs exact spelling such as "FirstQuartile".
     */
    public static EnumEntries getEntries() {
        return entries;
    }
}
