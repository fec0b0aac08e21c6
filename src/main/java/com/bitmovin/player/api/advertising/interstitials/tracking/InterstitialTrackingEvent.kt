/*
 * Tracking URLs to request for one trigger, with an optional offset.
 */
package com.bitmovin.player.api.advertising.interstitials.tracking

data class InterstitialTrackingEvent(
    val urls: List<String>,
    val offset: Double? = null,
)
