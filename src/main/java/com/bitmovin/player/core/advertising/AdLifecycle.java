/*
 * Takes ad item controllers and interstitial updates, reports readiness, and can be reset or
 * released.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.interstitial3.InterstitialUpdate;

public interface AdLifecycle {
    boolean isReady();

    void onInterstitialUpdate(InterstitialUpdate interstitialUpdate);

    void release();

    void add(AdItemController adItemController);

    void reset();
}
