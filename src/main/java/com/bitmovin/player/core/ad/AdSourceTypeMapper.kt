/*
 * Maps each ad source config subtype to the public ad source type it reports.
 */
package com.bitmovin.player.core.ad

import com.bitmovin.player.api.advertising.AdSourceType

internal fun AdSourceConfig.toAdSourceType(): AdSourceType = when (this) {
    is AdSourceConfig.BitmovinConfig -> AdSourceType.Bitmovin
    is AdSourceConfig.ImaConfig -> AdSourceType.Ima
    is AdSourceConfig.ProgressiveConfig -> AdSourceType.Progressive
    is AdSourceConfig.InterstitialConfig -> AdSourceType.Bitmovin
}
