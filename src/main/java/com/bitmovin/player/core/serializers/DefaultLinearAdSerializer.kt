package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.interstitial.InterstitialLinearAd

/**
 * Encodes under InterstitialLinearAd's qualified name with the shared linear ad fields. Decoding always
 * throws.
 */
internal object DefaultLinearAdSerializer : AbstractLinearAdSerializer(InterstitialLinearAd::class)
