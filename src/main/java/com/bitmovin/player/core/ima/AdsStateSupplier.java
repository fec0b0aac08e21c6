/*
 * Zero-argument function that returns one of two listeners from an ImaAdsLoaderManager, chosen by
 * kind. 0 yields adsLoadedListenerFor and any other value adErrorListenerFor, called again on each
 * invoke.
 */
package com.bitmovin.player.core.ima;

public final class AdsStateSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ImaAdsLoaderManager owner;

    public AdsStateSupplier(ImaAdsLoaderManager imaAdsLoaderManager, int i) {
        this.kind = i;
        this.owner = imaAdsLoaderManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImaAdsLoaderManager.adsLoadedListenerFor(this.owner);
            default:
                return ImaAdsLoaderManager.adErrorListenerFor(this.owner);
        }
    }
}
