package com.bitmovin.player.core.advertising

/** The ad system that handles an ad item (its controller's adHandler): the callers pass AdSourceType2 values. */
internal typealias AdHandler = AdSourceType2

/** The ad system of an item, under the name the VMAP ad break mapping gives it. */
internal typealias AdHandlerType = AdSourceType2

/** Sets the controller's load state, as the scheduling code calls it; listeners hear of a real change only. */
internal fun AdItemController.setStatus(state: AdLoadState) {
    loadState = state
}

/** The controller's load state, under the name the schedule's registry reads it by. */
internal val AdItemController.status: AdLoadState
    get() = loadState

/** Whether the SDK's own ad player (VAST or HLS interstitial) handles this item rather than IMA. */
internal fun AdItemController.isBitmovinOrInterstitial(): Boolean = AdStateUtils.isBitmovinOrInterstitial(this)
