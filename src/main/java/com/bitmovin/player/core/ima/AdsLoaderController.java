/*
 * Contract for the disposable ad-list observer that sets up IMA ad loading for an
 * AdItemController. It initialises ads and creates an IMA AdsLoader tied to a VideoAdPlayer and
 * ImaSdkSettings. It also exposes two mutable shared flows, typed for AdsManagerLoadedEvent and
 * AdErrorEvent respectively.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.advertising.AdItemController;
import com.bitmovin.player.core.advertising.AdListObserver;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import kotlinx.coroutines.flow.MutableSharedFlow;

public interface AdsLoaderController extends Disposable, AdListObserver {
    void initializeAds(AdItemController adItem);

    AdsLoader createAdsLoader(AdItemController adItem,
                              VideoAdPlayer videoAdPlayer,
                              ImaSdkSettings imaSdkSettings);

    MutableSharedFlow<AdsManagerLoadedEvent> getInputFlow();

    MutableSharedFlow<AdErrorEvent> getOutputFlow();
}
