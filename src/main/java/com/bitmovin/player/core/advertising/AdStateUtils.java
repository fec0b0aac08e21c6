/*
 * True when an ad item controller's handler is Bitmovin or Interstitial, false for Ima or a null
 * handler.
 */
package com.bitmovin.player.core.advertising;

public abstract class AdStateUtils {
    public static final boolean isBitmovinOrInterstitial(AdItemController adItemController) {
        return isBitmovinOrInterstitialInternal(adItemController);
    }

    private static final boolean isBitmovinOrInterstitialInternal(AdItemController adItemController) {
        // A null controller throws NullPointerException.
        return adItemController.getAdHandler() == AdHandlerType.Bitmovin || adItemController.getAdHandler() == AdHandlerType.Interstitial;
    }
}
