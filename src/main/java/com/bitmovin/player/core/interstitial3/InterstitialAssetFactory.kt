package com.bitmovin.player.core.interstitial3

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist.Interstitial

internal object InterstitialAssetFactory {
    // Prefers the asset URI; the asset list URI is used only when no asset URI is set
    fun toInterstitialAsset(interstitial: Interstitial): InterstitialAsset {
        val assetUri = interstitial.assetUri
        val assetListUri = interstitial.assetListUri
        // With neither URI set, error() throws IllegalStateException, so the interstitial fails
        // mapping rather than producing an asset without a URL.
        return when {
            assetUri != null -> {
                InterstitialAsset.Asset(
                    assetUrl = assetUri.toString(),
                )
            }

            assetListUri != null -> {
                InterstitialAsset.AssetList(
                    assetListUrl = assetListUri.toString(),
                )
            }

            else -> error("Either assetUri or assetListUri must be set")
        }
    }
}
