/*
 * Converts BandwidthEstimationMode.SlidingPercentile to and from a structure with two optional
 * elements, maxSampleCount and percentile. Decoding records each element it reads as a bit in seen
 * and fills any absent element with its default, 5 and 0.7. Encoding writes an element only when
 * it differs from that default or when the format asks for defaults. The default values appear in
 * both methods and must stay equal, so that output decodes back to the same value.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.BandwidthEstimationMode
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object SlidingPercentileSerializer : KSerializer<BandwidthEstimationMode.SlidingPercentile> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.BandwidthEstimationMode.SlidingPercentile",
        null,
        2
    ).apply {
        // Both elements are flagged optional, so input may leave out either or both.
        addElement("maxSampleCount", true)
        addElement("percentile", true)
    }

    override fun deserialize(decoder: Decoder): BandwidthEstimationMode.SlidingPercentile {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var percentile: Double
        var maxSampleCount: Int
        var loop: Boolean = true
        // One bit per decoded element; unset bits fall back to the defaults
        var seen: Int = 0
        percentile = 0.0
        maxSampleCount = 0
        while (loop) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    maxSampleCount = composite.decodeIntElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    percentile = composite.decodeDoubleElement(desc, 1)
                    seen = seen or 2
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        return BandwidthEstimationMode.SlidingPercentile(
            ((seen and 1) == 0).let { if (it) 5 else maxSampleCount },
            ((seen and 2) == 0).let { if (it) 0.7 else percentile },
        )
    }

    override fun serialize(encoder: Encoder, value: BandwidthEstimationMode.SlidingPercentile) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        if (composite.shouldEncodeElementDefault(desc, 0) || (value.maxSampleCount != 5)) {
            composite.encodeIntElement(desc, 0, value.maxSampleCount)
        }
        // The comparison is exact, so a percentile that is only close to 0.7 is still written.
        if (composite.shouldEncodeElementDefault(desc, 1) || (value.percentile != 0.7)) {
            composite.encodeDoubleElement(desc, 1, value.percentile)
        }
        composite.endStructure(desc)
    }
}
