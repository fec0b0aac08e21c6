package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdConfig

/** The ad system that handles an ad item (its controller's adHandler): the callers pass AdHandlerType values. */
internal typealias AdHandler = AdHandlerType

/** Sets the controller's load state, as the scheduling code calls it; listeners hear of a real change only. */
internal fun AdItemController.setStatus(state: AdLoadState) {
    loadState = state
}

/** The controller's load state, under the name the schedule's registry reads it by. */
@set:JvmName("updateStatus")
internal var AdItemController.status: AdLoadState
    get() = loadState
    set(value) {
        loadState = value
    }

/** The IMA parts hand the item its ad config (the break's config while its ads load, then the loaded break). */
internal fun AdItemController.setAd(config: AdConfig?) {
    adConfig = config
}

/** The ad of the item that plays now. */
internal fun AdItemController.setAd(ad: Ad?) {
    this.ad = ad
}

internal fun AdItemController.setPendingAdBreak(pending: Boolean) {
    isPendingAdBreak = pending
}

internal fun AdItemController.setVmapActive(active: Boolean) {
    isVmapActive = active
}

/** Whether the SDK's own ad player (VAST or HLS interstitial) handles this item rather than IMA. */
internal fun AdItemController.isBitmovinOrInterstitial(): Boolean = AdStateUtils.isBitmovinOrInterstitial(this)
