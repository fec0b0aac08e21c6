package com.bitmovin.player.core.interstitial

/**
 * Bundle containing resolved information for a single interstitial ad.
 */
internal data class InterstitialAdBundle(
    val url: String,
    val duration: Double,
    val clickThroughUrl: String?,
    val trackingPixels: List<String>
)
