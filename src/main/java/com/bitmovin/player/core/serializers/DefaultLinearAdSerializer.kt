package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.interstitial.DefaultLinearAd

/**
 * Encodes under DefaultLinearAd's qualified name with the shared linear ad fields. Decoding always
 * throws.
 */
internal object DefaultLinearAdSerializer : AbstractLinearAdSerializer(DefaultLinearAd::class)
