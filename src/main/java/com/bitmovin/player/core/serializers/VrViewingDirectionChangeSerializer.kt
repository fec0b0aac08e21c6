/*
 * Converts PlayerEvent.VrViewingDirectionChange, which carries no data, to and from an empty
 * structure. serialize opens and closes a structure with nothing in it. deserialize accepts only a
 * structure that yields no elements, then creates a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object VrViewingDirectionChangeSerializer : KSerializer<PlayerEvent.VrViewingDirectionChange> {
    /**
     * With zero elements, no input key maps to an index, so any key is handled by the decoder's
     * own unknown-key rule before this code sees it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChange", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrViewingDirectionChange) {
        // Even with an empty body, the encoder still writes the structure's start and end, such as
        // {} in JSON.
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VrViewingDirectionChange {
        decoder.decodeStructure(descriptor) {
            // The event has no properties, so any element index is unknown.
            val index = decodeElementIndex(descriptor)
            // Reading one index is enough, because the first result other than DECODE_DONE already
            // fails.
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        // No decoded data reaches the event, so every call returns a new instance.
        return PlayerEvent.VrViewingDirectionChange()
    }
}
