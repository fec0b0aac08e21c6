/*
 * Disposable contract that attaches, looks up and detaches an IMA AdsManager keyed by an
 * AdItemController.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.advertising.AdItemController;
import com.google.ads.interactivemedia.v3.api.AdsManager;

public interface AdsManagerHandler extends Disposable {
    void attachAdsManager(AdItemController adItem, AdsManager adsManager);

    AdsManager getAdsManager(AdItemController adItem);

    void detachAdsManager(AdItemController adItem);
}
