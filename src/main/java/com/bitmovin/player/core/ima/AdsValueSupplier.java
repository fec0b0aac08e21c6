/*
 * Zero-argument function over an AdListObserver, chosen by kind. Kind 0 casts the source to
 * ImaAdPlayer and returns onDurationReplacement, and any other value casts it to ImaAdsManager and
 * returns getComponents. A mismatched source throws ClassCastException.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.core.advertising.AdListObserver;

public final class AdsValueSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AdListObserver source;

    public AdsValueSupplier(AdListObserver adListObserver, int i) {
        this.kind = i;
        this.source = adListObserver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImaAdPlayer.onDurationReplacement((ImaAdPlayer) this.source);
            default:
                return ImaAdsManager.getComponents((ImaAdsManager) this.source);
        }
    }
}
