/*
 * Handles InterstitialsConfig as a structure with no elements. serialize opens and closes an empty
 * structure whatever the value holds. deserialize consumes one such structure and always returns
 * InterstitialsConfig(null, null).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.interstitials.InterstitialsConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object InterstitialsConfigSerializer : KSerializer<InterstitialsConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.advertising.interstitials.InterstitialsConfig",
        null,
        0,
    )

    override fun deserialize(decoder: Decoder): InterstitialsConfig {
        val serialDesc = descriptor
        val structDecoder = decoder.beginStructure(serialDesc)
        var loop = true
        while (loop) {
            // -1 is DECODE_DONE. Because the descriptor declares no elements, any other index
            // throws UnknownFieldException.
            when (val index = structDecoder.decodeElementIndex(serialDesc)) {
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before returning so the decoder has consumed its end before the
        // caller continues.
        structDecoder.endStructure(serialDesc)
        return InterstitialsConfig(null, null)
    }

    override fun serialize(encoder: Encoder, value: InterstitialsConfig) {
        val serialDesc = descriptor
        encoder.beginStructure(serialDesc).endStructure(serialDesc)
    }
}
