/*
 * Writes a picture-in-picture enter event as a structure with no elements and reads it back into a
 * new event, because the event holds no data. Both the descriptor and serialize declare nothing,
 * so every encoded value looks the same.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object PictureInPictureEnterSerializer : KSerializer<PlayerEvent.PictureInPictureEnter> {

    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PictureInPictureEnter"
    ) {}

    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureEnter) {
        encoder.encodeStructure(descriptor) {
        }
    }

    /**
     * One call to decodeElementIndex decides the outcome: the end marker means the empty structure
     * was read, and any field index throws an unknown-field exception.
     */
    override fun deserialize(decoder: Decoder): PlayerEvent.PictureInPictureEnter {
        decoder.decodeStructure(descriptor) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> Unit
                else -> throw UnknownFieldException(index)
            }
        }
        return PlayerEvent.PictureInPictureEnter()
    }
}
