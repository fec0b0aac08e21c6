/*
 * Holds an overlay ad's fields, all defaulted, with isLinear false unless set otherwise.
 */
package com.bitmovin.player.core.ad

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.OverlayAd

internal data class DefaultOverlayAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val isLinear: Boolean = false,
    override val id: String? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null
) : OverlayAd {
    /**
     * Opening the click-through is a no-op, since this class holds no callback to report it to.
     */
    override fun clickThroughUrlOpened() = Unit
}
