/*
 * Converts BandwidthMeterType.Default to and from a serialized structure with one optional integer
 * element, bandwidthEstimateWeightLimit. Decoding reads element indices until the decoder signals
 * the end, and uses 2000 when the element never appeared. Encoding omits the element when it
 * equals 2000, unless the format asks for defaults to be written. Both methods share the
 * descriptor, so the index used in each must match the element order declared there.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.BandwidthMeterType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object BandwidthMeterDefaultSerializer : KSerializer<BandwidthMeterType.Default> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.BandwidthMeterType.Default",
        null,
        1
    ).apply {
        // Marked optional (true), so input may leave it out and deserialize then falls back to
        // 2000.
        addElement("bandwidthEstimateWeightLimit", true)
    }

    override fun deserialize(decoder: Decoder): BandwidthMeterType.Default {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var bandwidthEstimateWeightLimit: Int
        var loop: Boolean = true
        var seen: Int = 0
        bandwidthEstimateWeightLimit = 0
        while (loop) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    bandwidthEstimateWeightLimit = composite.decodeIntElement(desc, 0)
                    // A plain flag is enough because there is only one element; a repeated element
                    // just overwrites the earlier value.
                    seen = 1
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        return BandwidthMeterType.Default(
            (seen == 0).let { if (it) 2000 else bandwidthEstimateWeightLimit }
        )
    }

    override fun serialize(encoder: Encoder, value: BandwidthMeterType.Default) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Example: a value of 2000 is skipped by a format that does not encode defaults, and
        // decoding that output gives 2000 again.
        if (composite.shouldEncodeElementDefault(desc, 0) || (value.bandwidthEstimateWeightLimit != 2000)) {
            composite.encodeIntElement(desc, 0, value.bandwidthEstimateWeightLimit)
        }
        composite.endStructure(desc)
    }
}
