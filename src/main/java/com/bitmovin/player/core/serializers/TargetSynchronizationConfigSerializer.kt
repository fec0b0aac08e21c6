/*
 * Encodes TargetSynchronizationConfig as an optional double seekThreshold and a required float
 * playbackRate. serialize omits seekThreshold when it is positive infinity, even when the format
 * asks for defaults, and always writes playbackRate. deserialize records the elements it has seen
 * in a bitmask, throws the library's missing-field exception when playbackRate is absent, and uses
 * infinity for an absent seekThreshold. The file-level suppression gives access to the
 * library-internal throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.TargetSynchronizationConfig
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
 * Serializes the [TargetSynchronizationConfig] instances.
 *
 * Missing seekThreshold will be set to "INFINITY" and is only written when it differs from it,
 * while playbackRate has no default value and it's mandatory for deserialization.
 */
@OptIn(InternalSerializationApi::class)
internal object TargetSynchronizationConfigSerializer : KSerializer<TargetSynchronizationConfig> {

    /**
     * Only seekThreshold is optional; playbackRate has no default, and its absence fails decoding.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.live.TargetSynchronizationConfig") {
            element<Double>("seekThreshold", isOptional = true)
            element<Float>("playbackRate")
        }

    override fun serialize(encoder: Encoder, value: TargetSynchronizationConfig) {
        encoder.encodeStructure(descriptor) {
            // There is no shouldEncodeElementDefault check here, so infinity is never written,
            // even when the format requests defaults.
            if (value.seekThreshold != Double.POSITIVE_INFINITY) {
                encodeDoubleElement(descriptor, 0, value.seekThreshold)
            }
            encodeFloatElement(descriptor, 1, value.playbackRate)
        }
    }

    override fun deserialize(decoder: Decoder): TargetSynchronizationConfig {
        // These zeros are placeholders; seenFields, not these values, decides which fields were
        // read.
        var seekThreshold = 0.0
        var playbackRate = 0.0f
        // Bit 0: seekThreshold was read, bit 1: playbackRate was read
        var seenFields = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Indices other than 0 and 1 raise UnknownFieldException, and a repeated element
                // overwrites the earlier one.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        seekThreshold = decodeDoubleElement(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        playbackRate = decodeFloatElement(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // For example, input holding only seekThreshold leaves seenFields at 1, 1 and 2 gives 0,
        // and the call reports against the required mask 2 that playbackRate is missing.
        if (seenFields and 2 != 2) {
            throwMissingFieldException(seenFields, 2, descriptor)
        }

        // A clear bit 0 means seekThreshold was absent and becomes infinity, while any value that
        // was read, including 0.0, is kept.
        return TargetSynchronizationConfig(
            seekThreshold = if (seenFields and 1 == 0) Double.POSITIVE_INFINITY else seekThreshold,
            playbackRate = playbackRate,
        )
    }
}
