/*
 * Linear ad item used for interstitials. Its defaults describe a linear ad with no tracking
 * pixels, a 0x0 size and a UI config built with true. A click-through is passed on to the optional
 * callback.
 */
package com.bitmovin.player.core.interstitial

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.core.ad.LinearAdItem
import com.bitmovin.player.core.ads2.BitmovinAdCallback

/**
 * Generated equals and hashCode also compare bitmovinAdCallback, because it is a constructor
 * property.
 */
internal data class InterstitialLinearAd(
    override val id: String,
    override val mediaFileUrl: String?,
    override val duration: Double,
    override val isLinear: Boolean = true,
    override val trackingPixel: List<String> = emptyList(),
    override val width: Int = 0,
    override val height: Int = 0,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
    override val uiConfig: LinearAdUiConfig = LinearAdUiConfig(true),
    override val skippableAfter: Double? = null,
    @Transient private val bitmovinAdCallback: BitmovinAdCallback? = null,
) : LinearAdItem {
    /**
     * Does nothing when no callback was supplied; otherwise it passes this ad to the callback.
     */
    override fun clickThroughUrlOpened() {
        bitmovinAdCallback?.onAdClicked(this)
    }

    companion object
}
