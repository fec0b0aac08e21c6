/*
 * Writes and reads PlayerEvent.CastAvailable as a structure with no fields: encoding opens and
 * closes an empty structure, and decoding accepts only an empty one and then builds a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object CastAvailableSerializer : KSerializer<PlayerEvent.CastAvailable> {
    /**
     * The serial name is the event's full class name, and the empty builder declares no elements.
     */
    override val descriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastAvailable"
    ) {}

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastAvailable) {
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastAvailable {
        decoder.decodeStructure(descriptor) {
            // Any index other than DECODE_DONE means the input holds a field that the descriptor
            // lacks, so decoding throws UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> Unit
                else -> throw UnknownFieldException(index)
            }
        }
        return PlayerEvent.CastAvailable()
    }
}
