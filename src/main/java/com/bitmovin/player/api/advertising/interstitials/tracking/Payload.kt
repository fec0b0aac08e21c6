package com.bitmovin.player.api.advertising.interstitials.tracking

import kotlinx.serialization.Serializable

/**
 * tracking has no default, so a payload without it fails to decode. clickThrough may be omitted.
 */
@Serializable
internal data class Payload(
    /**
     * The payload protocol being described by the metadata container.
     */
    val type: String,
    val tracking: List<Tracking>,
    /**
     * The click-through URL set as the destination if the user clicks on the interstitial.
     */
    val clickThrough: String? = null,
)
