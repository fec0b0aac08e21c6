/*
 * Converts a BandwidthMeterType.Experimental to and from a three-element structure in which every
 * element is optional. serialize writes an element only when the format asks for defaults or the
 * value differs from its default: SlidingPercentile(), 524288 or false. deserialize collects
 * whatever elements arrive, in any order, into nullable locals and then fills the absent ones with
 * those same defaults. Both methods depend on the element indices 0–2 fixed by the descriptor, and
 * both repeat the default literals, so the two must be changed together.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.BandwidthEstimationMode
import com.bitmovin.player.api.BandwidthMeterType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializes [BandwidthMeterType]s that are of type [BandwidthMeterType.Experimental].
 *
 * Missing fields fall back to their default values, and fields holding their default value
 * are only written when the format asks for defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
internal object BandwidthMeterTypeSerializer : KSerializer<BandwidthMeterType.Experimental> {

    /**
     * The element order fixes the indices 0, 1 and 2 that serialize and deserialize hard-code, so
     * reordering here without updating both methods would mismatch fields.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.BandwidthMeterType.Experimental") {
            // The polymorphic descriptor lets the format record which concrete
            // BandwidthEstimationMode subclass is stored, so the same subclass is chosen again on
            // decode.
            element(
                "bandwidthEstimationMode",
                PolymorphicSerializer(BandwidthEstimationMode::class).descriptor,
                isOptional = true,
            )
            element<Long>("minBytesTransferred", isOptional = true)
            element<Boolean>("usePreloadHintsForBandwidthEstimation", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: BandwidthMeterType.Experimental) {
        encoder.encodeStructure(descriptor) {
            // The default check uses != against a new SlidingPercentile(), so a mode that compares
            // equal to it is left out unless the format requests defaults.
            if (shouldEncodeElementDefault(descriptor, 0) ||
                value.bandwidthEstimationMode != BandwidthEstimationMode.SlidingPercentile()
            ) {
                encodeSerializableElement(
                    descriptor,
                    0,
                    PolymorphicSerializer(BandwidthEstimationMode::class),
                    value.bandwidthEstimationMode,
                )
            }
            // For example, 524288 is omitted when defaults are not requested, while 1000 is always
            // written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.minBytesTransferred != 524288L) {
                encodeLongElement(descriptor, 1, value.minBytesTransferred)
            }
            // Only true differs from the default false, so false is written only when the format
            // asks for defaults.
            if (shouldEncodeElementDefault(descriptor, 2) || value.usePreloadHintsForBandwidthEstimation) {
                encodeBooleanElement(descriptor, 2, value.usePreloadHintsForBandwidthEstimation)
            }
        }
    }

    override fun deserialize(decoder: Decoder): BandwidthMeterType.Experimental {
        // Each local stays null until its element is read, and null is what triggers the fallback
        // in the return.
        var bandwidthEstimationMode: BandwidthEstimationMode? = null
        var minBytesTransferred: Long? = null
        var usePreloadHintsForBandwidthEstimation: Boolean? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Elements may arrive in any order, and an index outside 0–2 raises
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The earlier value is passed as the previous value, and a repeated
                        // element replaces it.
                        bandwidthEstimationMode = decodeSerializableElement(
                            descriptor,
                            0,
                            PolymorphicSerializer(BandwidthEstimationMode::class),
                            bandwidthEstimationMode,
                        )
                    }
                    1 -> {
                        minBytesTransferred = decodeLongElement(descriptor, 1)
                    }
                    2 -> {
                        usePreloadHintsForBandwidthEstimation = decodeBooleanElement(descriptor, 2)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // These fallbacks must match the defaults that serialize skips, otherwise a round trip
        // that omits defaults would change the values.
        return BandwidthMeterType.Experimental(
            bandwidthEstimationMode = bandwidthEstimationMode
                ?: BandwidthEstimationMode.SlidingPercentile(),
            minBytesTransferred = minBytesTransferred
                ?: 524288L,
            usePreloadHintsForBandwidthEstimation = usePreloadHintsForBandwidthEstimation
                ?: false,
        )
    }
}
