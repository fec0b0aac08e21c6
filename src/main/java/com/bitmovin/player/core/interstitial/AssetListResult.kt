package com.bitmovin.player.core.interstitial

import com.bitmovin.player.core.interstitial2.InterstitialAssetList

/**
 * Result of loading an interstitial asset list.
 */
internal sealed class AssetListResult {
    /**
     * Success holds the parsed list; Error holds the failure kind.
     */
    data class Success(val assetList: InterstitialAssetList) : AssetListResult()
    data class Error(val error: InterstitialError) : AssetListResult()
}
