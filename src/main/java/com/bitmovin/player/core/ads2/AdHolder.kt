package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.advertising.AdEventListener

/**
 * Pairs an [Ad] with the [AdEventListener] used as its video ad player callback.
 */
internal data class AdHolder(
    val ad: Ad,
    val videoAdPlayerCallback: AdEventListener,
)
