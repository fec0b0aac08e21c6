/*
 * Converts a LowLatencySynchronizationConfig to and from three elements: playbackRateThreshold,
 * seekThreshold and playbackRate. The two thresholds are optional: they are skipped when they
 * equal their defaults and the encoder does not ask for defaults, and deserialize restores those
 * same defaults. playbackRate is always encoded, and deserialize fails when it is missing. A bit
 * mask of the indices seen drives that check.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [LowLatencySynchronizationConfig]. [LowLatencySynchronizationConfig.playbackRateThreshold]
 * defaults to 1.0 and [LowLatencySynchronizationConfig.seekThreshold] to 4.0, while
 * [LowLatencySynchronizationConfig.playbackRate] is required.
 */
@OptIn(InternalSerializationApi::class)
object LowLatencySynchronizationConfigSerializer : KSerializer<LowLatencySynchronizationConfig> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.live.LowLatencySynchronizationConfig") {
            element<Double>("playbackRateThreshold", isOptional = true)
            element<Double>("seekThreshold", isOptional = true)
            // This is the only element not marked optional, matching the rule in deserialize that
            // only the playback rate is required.
            element<Float>("playbackRate")
        }

    override fun serialize(encoder: Encoder, value: LowLatencySynchronizationConfig) {
        encoder.encodeStructure(descriptor) {
            // For example, a threshold of 1.0 with defaults off writes nothing for index 0, while
            // 1.5 is always written.
            if (shouldEncodeElementDefault(descriptor, 0) ||
                value.playbackRateThreshold != 1.0
            ) {
                encodeDoubleElement(descriptor, 0, value.playbackRateThreshold)
            }
            if (shouldEncodeElementDefault(descriptor, 1) ||
                value.seekThreshold != 4.0
            ) {
                encodeDoubleElement(descriptor, 1, value.seekThreshold)
            }
            // Written unconditionally, so every encoding from this serializer carries index 2.
            encodeFloatElement(descriptor, 2, value.playbackRate)
        }
    }

    override fun deserialize(decoder: Decoder): LowLatencySynchronizationConfig {
        var playbackRateThreshold = 1.0
        var seekThreshold = 4.0
        // 0.0f is never returned: if index 2 was not read, the check below throws first.
        var playbackRate = 0.0f
        // Bit mask of the elements that were read; only the playback rate is required
        var seen = 0
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        playbackRateThreshold = decodeDoubleElement(descriptor, 0)
                        // Bits 1 and 2 are recorded for the thresholds but not checked; only bit 4
                        // matters below.
                        seen = seen or 1
                    }
                    1 -> {
                        seekThreshold = decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        playbackRate = decodeFloatElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // For example, input with only seekThreshold gives seen = 2, and 2 and 4 = 0, so decoding
        // fails. Input with only playbackRate 1.1 gives seen = 4 and yields thresholds 1.0 and 4.0
        // with rate 1.1.
        if ((seen and 4) != 4) {
            throwMissingFieldException(seen, 4, descriptor)
        }
        return LowLatencySynchronizationConfig(
            playbackRateThreshold = playbackRateThreshold,
            seekThreshold = seekThreshold,
            playbackRate = playbackRate,
        )
    }
}
