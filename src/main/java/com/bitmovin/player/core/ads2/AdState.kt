package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdBreak
import app.flow.AdItem2

/**
 * adHolder defaults to null, so a state can exist before any holder is set.
 */
internal data class AdState(
    val adBreak: AdBreak,
    val adItem: AdItem2,
    val adHolder: AdHolder? = null,
)
