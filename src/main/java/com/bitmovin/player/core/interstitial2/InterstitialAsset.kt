/*
 * Holds one interstitial asset decoded from JSON: its URI, its duration, and any extra top-level
 * keys as string attributes.
 */
package com.bitmovin.player.core.interstitial2

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable(with = InterstitialAssetSerializer::class)
@SuppressLint("UnsafeOptInUsageError")
internal data class InterstitialAsset(
    val uri: String,
    val duration: Double,
    val customAttributes: Map<String, String>
)
