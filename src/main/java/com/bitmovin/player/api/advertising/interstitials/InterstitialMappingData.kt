/*
 * Models the data for interstitial attribute mapping as three sealed variants (interstitial, asset
 * list, single asset), each holding a string-to-string customAttributes map; only Asset adds a URL
 * and a nullable duration.
 */
package com.bitmovin.player.api.advertising.interstitials

sealed interface InterstitialMappingData {
    val customAttributes: Map<String, String>

    data class Interstitial(
        val id: String,
        override val customAttributes: Map<String, String>,
    ) : InterstitialMappingData

    data class AssetList(
        override val customAttributes: Map<String, String>,
    ) : InterstitialMappingData

    data class Asset(val url: String, val duration: Double?, override val customAttributes: Map<String, String>) :
        InterstitialMappingData
}
