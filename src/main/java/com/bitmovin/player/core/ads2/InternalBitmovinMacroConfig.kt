package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.interstitials.tracking.macro.InterstitialMacroValueProvider
import com.bitmovin.player.api.advertising.vast.macro.VastMacroValueProvider

/**
 * Holds the macro value providers for VAST and interstitial tracking.
 */
internal data class InternalBitmovinMacroConfig(
    val vastMacroValueProvider: VastMacroValueProvider?,
    val interstitialMacroValueProvider: InterstitialMacroValueProvider?,
)
