/*
 * Hand-written serializer for PlayerEvent.DroppedVideoFrames that writes its two fields as a
 * two-element structure and reads them back in any order. Decoding records which elements arrived
 * in a bit mask and rejects a structure that lacks either one, so the zero defaults never reach
 * the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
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

@OptIn(InternalSerializationApi::class)
internal object DroppedVideoFramesSerializer : KSerializer<PlayerEvent.DroppedVideoFrames> {

    /**
     * The element order fixes index 0 for droppedFrames and index 1 for elapsedTime. Both
     * deserialize and serialize hard-code these indices.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(PlayerEvent.DroppedVideoFrames::class.qualifiedName.orEmpty()) {
        element<Int>("droppedFrames")
        element<Double>("elapsedTime")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.DroppedVideoFrames {
        var droppedFrames = 0
        var elapsedTime = 0.0
        // Bit 1 marks droppedFrames and bit 2 marks elapsedTime. For example, if only elapsedTime
        // was read, the mask is 2, and 2 and 3 gives 2, not 3, so decoding fails.
        var seenFields = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                // Elements may arrive in any order, and a repeated element overwrites the value
                // read earlier.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        droppedFrames = decodeIntElement(descriptor, index)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        elapsedTime = decodeDoubleElement(descriptor, index)
                        seenFields = seenFields or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both elements are required
        if ((seenFields and 3) != 3) {
            // Passes the seen mask and the required mask 3 so the library can report which element
            // is missing.
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        return PlayerEvent.DroppedVideoFrames(droppedFrames, elapsedTime)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.DroppedVideoFrames) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.droppedFrames)
            encodeDoubleElement(descriptor, 1, value.elapsedTime)
        }
    }
}
