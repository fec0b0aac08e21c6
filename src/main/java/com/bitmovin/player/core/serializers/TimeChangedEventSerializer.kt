/*
 * Hand-written serializer that maps PlayerEvent.TimeChanged to a single required Double element
 * named time, and back. Encoding always writes index 0. Decoding reads elements until DECODE_DONE,
 * marks index 0 as seen, and throws if it never arrived. Any index other than 0 is rejected, so
 * the descriptor and the when branches must list the same elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object TimeChangedEventSerializer : KSerializer<PlayerEvent.TimeChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeChanged") {
            // The element name is read from the property reference, so a rename of
            // TimeChanged.time changes the encoded key.
            element(PlayerEvent.TimeChanged::time.name, Double.serializer().descriptor, isOptional = false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeChanged) {
        encoder.encodeStructure(descriptor) {
            // The time value is written unconditionally, 0.0 included. This keeps the output
            // decodable, because decoding requires the key.
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeChanged {
        return decoder.decodeStructure(descriptor) {
            // Initial value is never used for absent input. The missing-field check below throws
            // first.
            var time = 0.0
            // Stays 0 until the element is decoded. Repeated keys keep it at 1, with the last
            // value kept.
            var seen = 0

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // For example, {"time":3.0} gives time 3.0, seen 1, and TimeChanged(3.0).
                        time = decodeDoubleElement(descriptor, index)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // An empty structure leaves seen at 0 and fails here rather than yielding
            // TimeChanged(0.0).
            if (seen != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }

            // Built only once time has come from the input.
            PlayerEvent.TimeChanged(time)
        }
    }
}
