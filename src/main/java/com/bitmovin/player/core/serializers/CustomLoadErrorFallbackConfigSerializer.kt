/*
 * Writes LoadErrorFallbackConfig.Custom as an empty structure and reads it back from one. No data
 * is carried. Decoding yields a Custom whose onCustomFallback is null, so a round trip drops the
 * callback.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LoadErrorFallbackConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object CustomLoadErrorFallbackConfigSerializer : KSerializer<LoadErrorFallbackConfig.Custom> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.LoadErrorFallbackConfig.Custom")

    override fun deserialize(decoder: Decoder): LoadErrorFallbackConfig.Custom {
        return decoder.decodeStructure(descriptor) {
            // The descriptor has no elements, so any decoded index is unknown
            val index = decodeElementIndex(descriptor)
            // One read suffices: valid input is empty, so the first index must be DECODE_DONE, and
            // input holding any field fails here.
            if (index != CompositeDecoder.DECODE_DONE) {
                throw SerializationException("An unknown field for index $index")
            }
            LoadErrorFallbackConfig.Custom(
                onCustomFallback = null,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: LoadErrorFallbackConfig.Custom) {
        // The empty block writes only the structure's begin and end markers.
        encoder.encodeStructure(descriptor) { }
    }
}
