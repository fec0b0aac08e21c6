/*
 * Encodes PlayerEvent.StallEnded as an empty structure with no elements. Decoding accepts only an
 * empty structure and produces a fresh StallEnded, so no state from the encoded event carries
 * over.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object StallEndedSerializer : KSerializer<PlayerEvent.StallEnded> {
    /**
     * The descriptor declares zero elements, which makes every element index the decoder could
     * report an unknown one.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.StallEnded")

    override fun deserialize(decoder: Decoder): PlayerEvent.StallEnded =
        decoder.decodeStructure(descriptor) {
            // A single decodeElementIndex call is enough. With no elements, the first answer must
            // be DECODE_DONE, and any other index throws at once.
            val index = decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) throw UnknownFieldException(index)
            PlayerEvent.StallEnded()
        }

    /**
     * The empty block still opens and closes the structure, which produces the empty object that
     * deserialize expects.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.StallEnded) =
        encoder.encodeStructure(descriptor) { }
}
