/*
 * Converts AdSystem to and from a two-element structure: a required string name and a nullable
 * string version. The descriptor fixes element indices 0 and 1. Both deserialize and serialize
 * refer to elements only by those indices, so reordering the descriptor entries changes the wire
 * mapping in both directions. Deserialize records which indices arrived in a bit mask and rejects
 * input that lacks either element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.AdSystem
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdSystemSerializer : KSerializer<AdSystem> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.advertising.vast.AdSystem") {
        element<String>("name")
        // Nullable but not optional: the element must be present in the input, though its value
        // may be null.
        element<String?>("version")
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): AdSystem {
        var name: String? = null
        var version: String? = null
        // Bit i is set once element i has been read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        name = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        version = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = String.serializer(),
                            previousValue = version,
                        )
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both bits are required. For example, input with only name gives seen = 1, and 1 and 3 =
        // 1, so the exception reports version as missing. An explicit null version still sets bit
        // 2 and passes.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return AdSystem(
            name = name!!,
            version = version,
        )
    }

    override fun serialize(encoder: Encoder, value: AdSystem) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.name)
            encodeNullableSerializableElement(
                serializer = String.serializer(),
                descriptor = descriptor,
                index = 1,
                value = value.version,
            )
        }.endStructure(descriptor)
    }
}
