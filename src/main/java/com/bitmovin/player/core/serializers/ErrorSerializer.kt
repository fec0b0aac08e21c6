/*
 * Hand-written serializer for PlayerEvent.Error that covers only its code and message. The code is
 * written as a nested element through PlayerErrorCodeSerializer and the message as a string.
 * Decoding accepts either order, records arrivals in a bit mask and throws if one is missing. The
 * rebuilt event gets null for its two remaining constructor arguments, so whatever they held is
 * lost in a round trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerErrorCode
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
internal object ErrorSerializer : KSerializer<PlayerEvent.Error> {

    /**
     * Index 0 for code and index 1 for message follow this declaration order, and both methods
     * hard-code these indices.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(PlayerEvent.Error::class.qualifiedName.orEmpty()) {
        element("code", PlayerErrorCodeSerializer.descriptor)
        element<String>("message")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Error {
        var code: PlayerErrorCode? = null
        var message: String? = null
        var seenFields = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // Passing the current code as the previous value lets the decoder merge
                        // with, or replace, an earlier occurrence of the element.
                        code = decodeSerializableElement(descriptor, index, PlayerErrorCodeSerializer, code)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        message = decodeStringElement(descriptor, index)
                        seenFields = seenFields or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both elements are required
        if ((seenFields and 3) != 3) {
            // For example, a seenFields value of 1 means only message is missing, and the thrown
            // exception names that element.
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        // Both requireNotNull calls succeed once the mask check has passed, because each bit is
        // set only after its value has been assigned.
        return PlayerEvent.Error(requireNotNull(code), requireNotNull(message), null, null)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Error) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, PlayerErrorCodeSerializer, value.code)
            encodeStringElement(descriptor, 1, value.message)
        }
    }
}
