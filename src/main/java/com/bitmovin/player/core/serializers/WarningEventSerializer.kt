/*
 * Serializer for PlayerEvent.Warning as a structure with two required elements, "code" and
 * "message". The code element goes through PlayerWarningCodeSerializer and the message is a plain
 * string. deserialize records each element it reads as a bit in seenFields and, after DECODE_DONE,
 * raises a missing-field error unless both bits are set before it builds the event. serialize
 * always writes both elements, in descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object WarningEventSerializer : KSerializer<PlayerEvent.Warning> {
    /**
     * Neither element is optional, so the missing-field check in deserialize covers both.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Warning") {
        element("code", PlayerWarningCodeSerializer.descriptor)
        element<String>("message")
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.Warning =
        decoder.decodeStructure(descriptor) {
            var warningCode: PlayerWarningCode? = null
            var message: String? = null
            // Bit 1 marks "code" and bit 2 marks "message", so 3 means both were read.
            var seenFields = 0

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        warningCode = decodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, warningCode)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        message = decodeStringElement(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            // Both "code" and "message" are required
            if ((seenFields and 3) != 3) {
                // Example: input with only "code" leaves seenFields at 1, and the mask 3 lets the
                // helper name "message" as the missing field from the descriptor.
                throwMissingFieldException(seenFields, 3, descriptor)
            }

            // Once the mask check passes, both variables have been assigned, so the non-null
            // assertions cannot throw.
            PlayerEvent.Warning(
                code = warningCode!!,
                message = message!!
            )
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Warning) =
        encoder.encodeStructure(descriptor) {
            // The elements are written unconditionally with indices 0 and 1, matching the
            // descriptor so that decoding maps each back to the right field.
            encodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, value.code)
            encodeStringElement(descriptor, 1, value.message)
        }
}
