/*
 * Converts ClearKeyConfigEntry to and from a structure with a required key string and an optional
 * nullable kid string. Deserialize records which elements arrived in a bit mask but enforces only
 * the key bit, so kid may be absent and then stays null. Serialize always writes key. It writes
 * kid only when kid is non-null or the encoder is set to emit default values, so an absent kid and
 * a null kid are equivalent on a round trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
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

internal object ClearKeyConfigEntrySerializer : KSerializer<ClearKeyConfigEntry> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.drm.ClearKeyConfigEntry") {
        element<String>("key")
        // isOptional lets the element be absent from input; the decode side then leaves kid at its
        // initial null.
        element<String?>("kid", isOptional = true)
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): ClearKeyConfigEntry {
        var key: String? = null
        var kid: String? = null
        // Bit i is set once element i has been read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        key = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        kid = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = String.serializer(),
                            previousValue = kid,
                        )
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Only the key bit is checked. Input with kid alone gives seen = 2 and fails with key
        // named missing, while seen = 1 passes with kid null.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return ClearKeyConfigEntry(
            key = key!!,
            kid = kid,
        )
    }

    override fun serialize(encoder: Encoder, value: ClearKeyConfigEntry) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.key)
            // Null is treated as the default here: with default encoding off, a null kid is
            // skipped entirely rather than written as an explicit null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.kid != null) {
                encodeNullableSerializableElement(
                    serializer = String.serializer(),
                    descriptor = descriptor,
                    index = 1,
                    value = value.kid,
                )
            }
        }.endStructure(descriptor)
    }
}
