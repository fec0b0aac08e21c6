/*
 * Converts the IMA ad carried by an AdEvent into the player's ad model, adds it to the current
 * break's ad list if it is missing, and stores it on the controller. An event without an ad
 * produces a warning and clears the current ad instead.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.setAd
import com.google.ads.interactivemedia.v3.api.AdEvent

private fun addAdToBreak(adBreak: AdBreak, ad: Ad) {
    // The membership check keeps the same ad from being added again when several events carry it.
    if (ad !in adBreak.ads) {
        // The ad list may not be modifiable; any failure is ignored
        try {
            (adBreak.ads as MutableList<Ad>).add(ad)
        } catch (ignored: Exception) { }
    }
}

internal fun AdItemController.handleImaAdEvent(event: AdEvent?, onWarning: (PlayerWarningCode, String) -> Unit) {
    // Both a null event and an event with a null ad take this branch.
    if (event?.ad == null) {
        onWarning(PlayerWarningCode.InconsistentStateInIma, "Illegal nullability of IMA ad in AdEvent")
        ad = null
        return
    }

    val ad = convertAd(event.ad, sourceConfig, onWarning).also {
        addAdToBreak(adBreakFlow.value, it)
    }

    setAd(ad)
}
