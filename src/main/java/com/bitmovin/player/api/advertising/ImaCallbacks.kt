package com.bitmovin.player.api.advertising

import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

/** Lets the app change the IMA SDK's settings before the player sets its own values and starts IMA. */
fun interface BeforeInitializationCallback {
    fun beforeInitialization(settings: ImaSdkSettings)
}

/** Hands the app the IMA ads manager once IMA has loaded the ads of an ad break. */
fun interface AdsManagerAvailableCallback {
    fun onAdsManagerAvailable(adsManager: AdsManager)
}
