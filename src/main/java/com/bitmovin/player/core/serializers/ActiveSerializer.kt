/*
 * Serializes PlayerEvent.Active, which carries no data, as an empty structure. On reading it
 * accepts only that empty structure, because the descriptor declares no elements.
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

internal object ActiveSerializer : KSerializer<PlayerEvent.Active> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(PlayerEvent.Active::class.qualifiedName.orEmpty())

    override fun deserialize(decoder: Decoder): PlayerEvent.Active =
        decoder.decodeStructure(descriptor) {
            while (true) {
                // The descriptor has no elements, so any index other than DECODE_DONE is
                // unexpected and aborts decoding with UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            PlayerEvent.Active()
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Active) {
        // The block is empty, so only the structure's begin and end are written, which comes out
        // as {} in JSON.
        encoder.encodeStructure(descriptor) { }
    }
}
