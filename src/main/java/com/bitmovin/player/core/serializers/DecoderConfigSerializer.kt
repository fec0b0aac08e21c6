/*
 * Converts a DecoderConfig to and from an empty structure. Nothing from the value is written, and
 * reading always produces a new DecoderConfig(null), so no state of the original instance survives
 * a round trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.decoder.DecoderConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object DecoderConfigSerializer : KSerializer<DecoderConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.decoder.DecoderConfig")

    override fun serialize(encoder: Encoder, value: DecoderConfig) {
        encoder.encodeStructure(descriptor) { }
    }

    override fun deserialize(decoder: Decoder): DecoderConfig {
        decoder.decodeStructure(descriptor) {
            // The structure has no elements, so any element index is unknown
            val index = decodeElementIndex(descriptor)
            // Only one index is ever read. The first call must already report DECODE_DONE, or the
            // element is rejected.
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        // The result is built without reading any input, so it is the same for every valid
        // encoding.
        return DecoderConfig(null)
    }
}
