package com.bitmovin.player.core.ad

import com.bitmovin.player.api.advertising.AdSourceType

/**
 * Interstitial configs also map to Bitmovin; the exhaustive when needs every new config kind
 * handled.
 */
internal fun SourceConfig2.toAdSourceType(): AdSourceType = when (this) {
    is SourceConfig2.BitmovinConfig -> AdSourceType.Bitmovin
    is SourceConfig2.ImaConfig -> AdSourceType.Ima
    is SourceConfig2.ProgressiveConfig -> AdSourceType.Progressive
    is SourceConfig2.InterstitialConfig -> AdSourceType.Bitmovin
}
