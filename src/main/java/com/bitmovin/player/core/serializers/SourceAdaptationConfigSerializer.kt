/*
 * Converts SourceAdaptationConfig to and from a structure with one optional nullable Float,
 * bandwidthFractionAvailableToUse. Deserialize starts from null and replaces it only if the
 * element appears, so an absent element and an explicit null both produce null. Serialize treats
 * null as the default. It writes the element when a value is set, and writes a null only when the
 * encoder is set to emit defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceAdaptationConfig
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

internal object SourceAdaptationConfigSerializer : KSerializer<SourceAdaptationConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.source.SourceAdaptationConfig") {
        element<Float?>("bandwidthFractionAvailableToUse", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): SourceAdaptationConfig {
        // Null doubles as the default, matching the skip condition in serialize. There is no
        // missing-field check because the sole element is optional.
        var bandwidthFractionAvailableToUse: Float? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // The nullable variant accepts an explicit null in the input, such as a JSON
                    // null, and assigns null instead of failing.
                    0 -> bandwidthFractionAvailableToUse = decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = Float.serializer(),
                        previousValue = bandwidthFractionAvailableToUse,
                    )
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return SourceAdaptationConfig(
            bandwidthFractionAvailableToUse = bandwidthFractionAvailableToUse,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceAdaptationConfig) {
        encoder.beginStructure(descriptor).apply {
            if (shouldEncodeElementDefault(descriptor, 0) || (value.bandwidthFractionAvailableToUse != null)) {
                encodeNullableSerializableElement(
                    serializer = Float.serializer(),
                    descriptor = descriptor,
                    index = 0,
                    value = value.bandwidthFractionAvailableToUse,
                )
            }
        }.endStructure(descriptor)
    }
}
