package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.advertising.AdEventListener
import kotlinx.coroutines.flow.StateFlow

/**
 * adHolder defaults to null, so a state can exist before any holder is set.
 */
internal data class AdState(
    val adBreak: AdBreak,
    val adItem: StateFlow<InternalAdItem>,
    val adHolder: AdHolder? = null,
)

/** Whether an ad of the break is being played (a null state holds none). */
internal fun AdState?.hasAd(): Boolean = this?.adHolder != null

/** The state with [ad] as the ad being played, with the callback that follows its quartiles. */
internal fun AdState.setAd(ad: Ad, videoAdPlayerCallback: AdEventListener): AdState = copy(adHolder = AdHolder(ad, videoAdPlayerCallback))

/** The state once the ad being played is released; the break stays. */
internal fun AdState.clearAd(): AdState = copy(adHolder = null)
