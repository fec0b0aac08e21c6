/*
 * Encodes MediaTrackRole as a structure in which schemeIdUri is required and value and id are
 * optional nullable strings. deserialize tracks only schemeIdUri in its bit mask and leaves value
 * and id null when they are absent. serialize always writes schemeIdUri. It writes value and id
 * only when they are non-null or when the format asks for default values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object MediaTrackRoleSerializer : KSerializer<MediaTrackRole> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.media.MediaTrackRole") {
            element<String>("schemeIdUri")
            // Marking this element optional lets decoders accept input without it, and a missing
            // value decodes to null.
            element<String?>("value", isOptional = true)
            element<String?>("id", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): MediaTrackRole {
        var schemeIdUri: String? = null
        var value: String? = null
        var id: String? = null
        // Only bit 1, which stands for schemeIdUri, is ever set in this mask.
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        schemeIdUri = decodeStringElement(descriptor, index)
                        seenElements = seenElements or 1
                    }
                    1 -> {
                        // This element is not recorded in the mask, so a missing value and an
                        // explicit null give the same result.
                        value = decodeNullableSerializableElement(descriptor, index, String.serializer(), value)
                    }
                    2 -> {
                        id = decodeNullableSerializableElement(descriptor, index, String.serializer(), id)
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // schemeIdUri is required
        if ((seenElements and 1) != 1) {
            // Example: the input {"value":"main"} leaves the mask at 0, so this throws and names
            // schemeIdUri as missing.
            throwMissingFieldException(seenElements, 1, descriptor)
        }
        return MediaTrackRole(schemeIdUri!!, value, id)
    }

    override fun serialize(encoder: Encoder, value: MediaTrackRole) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.schemeIdUri)
            // With a format that skips defaults, MediaTrackRole("x", null, null) is written with
            // only schemeIdUri. When defaults are encoded, value and id appear as explicit nulls.
            if (shouldEncodeElementDefault(descriptor, 1) || value.value != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.value)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.id != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.id)
            }
        }
    }
}
