package com.bitmovin.player.core.interstitial3

// Where an interstitial's content is loaded from: a single asset or an asset list
sealed class InterstitialAsset(val url: String) {
    /**
     * Each subclass passes its own URL to the shared url property.
     */
    data class Asset(private val assetUrl: String) : InterstitialAsset(assetUrl)

    data class AssetList(private val assetListUrl: String) : InterstitialAsset(assetListUrl)
}
