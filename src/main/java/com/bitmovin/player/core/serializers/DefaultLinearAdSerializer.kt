package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ad.DefaultLinearAd

/**
 * Encodes under DefaultLinearAd's qualified name with the shared linear ad fields. Decoding always
 * throws.
 */
internal object DefaultLinearAdSerializer : AbstractLinearAdSerializer(DefaultLinearAd::class)
