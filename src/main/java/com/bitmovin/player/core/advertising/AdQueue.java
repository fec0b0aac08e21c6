package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.interstitial3.InterstitialUpdate;

/**
 * seekWithOffset's second argument is a boxed Double that may be null; seekTo takes a primitive.
 */
public interface AdQueue {
    void add(AdItemController adItemController);

    void clear();

    s3.u0_2 getSchedule();

    void onInterstitialUpdate(InterstitialUpdate interstitialUpdate);

    void removeAdBreak(AdItemController adItemController);

    void seekTo(double d);

    void seekWithOffset(double d, Double d2);
}
