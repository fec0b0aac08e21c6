package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ad.InternalAd

/** Hears of the clicks on the ads that the SDK's own ad player shows (the app opening an ad's click-through URL). */
internal interface BitmovinAdCallback {
    fun onAdClicked(ad: InternalAd)
}
