/*
 * Converts AnalyticsLicenseData to and from a structure with one element, "key", at index 0. The
 * descriptor is built once and shared by both directions, so its element order fixes that index.
 * Deserialization reads element indices until the decoder reports it is done, notes whether "key"
 * appeared, and fails if it did not. Serialization writes that single element.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer for [AnalyticsLicenseData] with a single, required "key" element.
 */
internal object AnalyticsLicenseDataSerializer : KSerializer<AnalyticsLicenseData> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.data.AnalyticsLicenseData",
    ) {
        element("key", PrimitiveSerialDescriptor("key", PrimitiveKind.STRING), isOptional = false)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): AnalyticsLicenseData {
        var key: String? = null
        // Presence is tracked apart from the value because an explicit null key is accepted and
        // must not be reported as missing.
        var keyDecoded = false
        decoder.decodeStructure(descriptor) {
            while (true) {
                // Index 0 is "key". Any other index except DECODE_DONE throws, so unknown fields
                // are rejected rather than skipped.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // If "key" appears twice, the later value replaces the earlier one.
                        key = decodeNullableSerializableElement(descriptor, index, String.serializer(), key)
                        keyDecoded = true
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        if (!keyDecoded) {
            // For input with no "key" element, the loop ends at DECODE_DONE with keyDecoded still
            // false, and this throws with the descriptor's serial name.
            throw MissingFieldException("key", descriptor.serialName)
        }
        return AnalyticsLicenseData(key)
    }

    override fun serialize(encoder: Encoder, value: AnalyticsLicenseData) {
        return encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
        }
    }
}
