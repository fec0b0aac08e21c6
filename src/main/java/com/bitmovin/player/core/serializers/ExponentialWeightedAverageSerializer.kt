/*
 * Converts the exponential weighted average bandwidth mode to and from a structure with one
 * optional double, smoothingFactor. The default 0.9 appears both in serialize, to decide whether
 * to omit the field, and in deserialize, as the value used when the field is absent, so the two
 * literals must stay equal or a round trip changes the factor.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.BandwidthEstimationMode.ExponentialWeightedAverage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object ExponentialWeightedAverageSerializer : KSerializer<ExponentialWeightedAverage> {
    override val descriptor = buildClassSerialDescriptor(
        serialName = "com.bitmovin.player.api.BandwidthEstimationMode.ExponentialWeightedAverage",
    ) {
        element<Double>(elementName = "smoothingFactor", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ExponentialWeightedAverage) {
        encoder.encodeStructure(descriptor) {
            // The default smoothing factor is only written when the format asks for defaults
            if (shouldEncodeElementDefault(descriptor, 0) || value.smoothingFactor != 0.9) {
                encodeDoubleElement(descriptor, 0, value.smoothingFactor)
            }
        }
    }

    override fun deserialize(decoder: Decoder): ExponentialWeightedAverage = decoder.decodeStructure(descriptor) {
        // Starting at 0.9 makes an omitted field decode to the default; if the field occurs
        // several times the last value wins.
        var smoothingFactor = 0.9

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> smoothingFactor = decodeDoubleElement(descriptor, 0)
                else -> throw UnknownFieldException(index)
            }
        }

        ExponentialWeightedAverage(smoothingFactor)
    }
}
