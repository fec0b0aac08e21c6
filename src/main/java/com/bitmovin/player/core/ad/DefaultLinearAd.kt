/*
 * Holds a linear ad's media, click-through, tracking and UI fields, with zero dimensions and empty
 * tracking lists as defaults, and forwards click-through events to an optional callback.
 */
package com.bitmovin.player.core.ad

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.core.ads2.BitmovinAdCallback
import com.bitmovin.player.core.ads3.AdTrackingEvent
import kotlin.jvm.Transient

internal data class DefaultLinearAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val duration: Double,
    override val isLinear: Boolean = true,
    override val id: String,
    override val skippableAfter: Double? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
    override val uiConfig: LinearAdUiConfig? = null,
    override val trackingPixel: List<String> = emptyList(),
    override val trackingEvents: List<AdTrackingEvent> = emptyList(),
    @Transient
    private val bitmovinAdCallback: BitmovinAdCallback? = null
) : LinearAdItem {
    override fun clickThroughUrlOpened() {
        // Does nothing when no callback was given; otherwise passes this ad itself to onAdClicked.
        bitmovinAdCallback?.onAdClicked(this)
    }
}
