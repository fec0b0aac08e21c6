/*
 * Holds a decoded list of interstitial assets plus the list object's other top-level keys, mapped
 * to strings.
 */
package com.bitmovin.player.core.interstitial2

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable(with = InterstitialAssetListSerializer::class)
@SuppressLint("UnsafeOptInUsageError")
internal data class InterstitialAssetList(
    val assets: List<InterstitialAsset>,
    val customAttributes: Map<String, String>
)
