/*
 * Hand-written serializer for BufferMediaTypeConfig, whose single forwardDuration element is
 * optional with a value of 50.0 when absent. Decoding reads the element if present and otherwise
 * falls back to 50.0. Encoding skips the element when it equals 50.0, unless the format asks for
 * defaults. Because both directions use the same 50.0, an omitted value round-trips to the same
 * config.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object BufferMediaTypeConfigSerializer : KSerializer<BufferMediaTypeConfig> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.buffer.BufferMediaTypeConfig") {
            // isOptional = true is what lets decoding finish without this element instead of
            // failing.
            element(BufferMediaTypeConfig::forwardDuration.name, Double.serializer().descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): BufferMediaTypeConfig {
        return decoder.decodeStructure(descriptor) {
            // Stays null only when the element is absent. That null is the signal to apply the
            // fallback below.
            var forwardDuration: Double? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // Reads a non-null Double. If the key appears twice, the later value
                    // overwrites the earlier one.
                    0 -> forwardDuration = decodeDoubleElement(descriptor, index)
                    else -> throw UnknownFieldException(index)
                }
            }

            // 50.0 is used when the optional element is absent
            BufferMediaTypeConfig(forwardDuration ?: 50.0)
        }
    }

    override fun serialize(encoder: Encoder, value: BufferMediaTypeConfig) {
        encoder.encodeStructure(descriptor) {
            // For example, forwardDuration 50.0 encodes as an empty structure and 30.0 as
            // {"forwardDuration":30.0}. Changing the 50.0 here without changing the decode
            // fallback would make omitted values decode to a different number.
            if (shouldEncodeElementDefault(descriptor, 0) || value.forwardDuration != 50.0) {
                encodeDoubleElement(descriptor, 0, value.forwardDuration)
            }
        }
    }
}
