/*
 * Helpers that build new AdState values instead of changing the given one. Attaching wraps the ad
 * and its listener in a new AdHolder, clearing sets the holder to null, and the check reports
 * whether a holder is present.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.core.advertising.AdPlaybackListener;

public abstract class AdBreakUtilsKt {
    public static final AdState setAd(AdState adState, Ad ad, AdPlaybackListener adPlaybackListener) {
        return attachAd(adState, ad, adPlaybackListener);
    }

    public static final AdState reset(AdState adState) {
        return clearAd(adState);
    }

    public static final boolean hasAd(AdState adState) {
        return isNonNullAd(adState);
    }

    private static final AdState attachAd(AdState adState, Ad ad, AdPlaybackListener adPlaybackListener) {
        // Mask 3 leaves the first two components as adState already has them, so only the holder
        // changes.
        return AdState.copy$default(adState, null, null, new AdHolder(ad, adPlaybackListener), 3, null);
    }

    private static final boolean isNonNullAd(AdState adState) {
        // A null adState counts as having no ad and does not throw.
        return (adState != null ? adState.getAdHolder() : null) != null;
    }

    private static final AdState clearAd(AdState adState) {
        return AdState.copy$default(adState, null, null, null, 3, null);
    }
}
