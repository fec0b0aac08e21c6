package com.bitmovin.player.core.advertising;

/**
 * isBitmovinOrInterstitial accepts Bitmovin and Interstitial; Ima is the only value it rejects.
 */
public enum AdSourceType2 {
    Bitmovin,
    Ima,
    Interstitial;

    private static final P1.a_2 typeLookup = X1.a_2.u(values());
}
