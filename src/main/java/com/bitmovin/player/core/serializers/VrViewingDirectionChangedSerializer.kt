/*
 * Converts a PlayerEvent.VrViewingDirectionChanged to and from an empty structure. serialize opens
 * and closes a structure without writing any element. deserialize requires that structure to be
 * empty and then returns a new event from the no-argument constructor. Any data the event held is
 * therefore not part of the encoding.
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

object VrViewingDirectionChangedSerializer : KSerializer<PlayerEvent.VrViewingDirectionChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChanged")

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrViewingDirectionChanged) {
        encoder.encodeStructure(descriptor) { }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VrViewingDirectionChanged {
        decoder.decodeStructure(descriptor) {
            // The structure has no elements, so any element index is unknown
            val index = decodeElementIndex(descriptor)
            // Only one index is read. Anything other than DECODE_DONE means the input carries an
            // element, which is rejected.
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        // The event is built after the structure has been closed, so the decoder has already
        // consumed the whole empty structure.
        return PlayerEvent.VrViewingDirectionChanged()
    }
}
