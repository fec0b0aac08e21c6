/*
 * Converts AdTag to and from a structure holding a required url string and a required type, where
 * type is handed to the private AdTagTypeSerializer in this file. Deserialize loops over the
 * element indices the decoder reports, stores each value and sets a bit per element. After the
 * structure ends, it requires both bits before building the AdTag. Serialize writes url and then
 * type under the same indices. AdTagTypeSerializer maps each constant to its declaration position,
 * so the descriptor, the decode loop and the encoder must agree on index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdTagSerializer : KSerializer<AdTag> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.advertising.AdTag") {
        element<String>("url")
        // Reuses the enum descriptor, so formats see type as an enum element rather than a nested
        // object.
        element("type", AdTagTypeSerializer.descriptor)
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): AdTag {
        var url: String? = null
        var type: AdTagType? = null
        // Bit i is set once element i has been read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        url = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        type = decodeSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = AdTagTypeSerializer,
                            previousValue = type,
                        )
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Mask 3 means both url and type. A payload missing type leaves seen at 1 and throws,
        // naming type as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return AdTag(
            url = url!!,
            type = type!!,
        )
    }

    override fun serialize(encoder: Encoder, value: AdTag) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.url)
            encodeSerializableElement(
                serializer = AdTagTypeSerializer,
                descriptor = descriptor,
                index = 1,
                value = value.type,
            )
        }.endStructure(descriptor)
    }

}

// Encodes AdTagType as an enum element named after each constant.
@OptIn(InternalSerializationApi::class)
private object AdTagTypeSerializer : KSerializer<AdTagType> {
    /**
     * Cached once. The array is in declaration order, so a constant's array position equals its
     * ordinal.
     */
    private val values = AdTagType.values()

    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("com.bitmovin.player.api.advertising.AdTagType", SerialKind.ENUM) {
            // Element i is built from values[i], so each constant's descriptor index equals its
            // ordinal; deserialize and serialize both rely on this.
            values.forEach {
                element(
                    it.name,
                    buildSerialDescriptor("com.bitmovin.player.api.advertising.AdTagType.${it.name}", StructureKind.OBJECT),
                )
            }
        }

    override fun deserialize(decoder: Decoder): AdTagType {
        val index = decoder.decodeEnum(descriptor)
        // The decoder returns an index into the descriptor's elements. This range check turns an
        // index outside the constants, such as one equal to values.size, into a
        // SerializationException instead of an array exception.
        if (index !in values.indices) {
            throw SerializationException("$index is not a valid index of ${descriptor.serialName}")
        }
        return values[index]
    }

    override fun serialize(encoder: Encoder, value: AdTagType) {
        encoder.encodeEnum(descriptor, value.ordinal)
    }
}
