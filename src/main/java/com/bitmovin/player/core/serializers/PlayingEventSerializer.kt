/*
 * Hand-written serializer that maps PlayerEvent.Playing to a structure with one required Double
 * element, time, and back. Serialize writes the element at index 0. Deserialize loops until the
 * format reports DECODE_DONE, records whether index 0 was read, and throws if it was not.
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
internal object PlayingEventSerializer : KSerializer<PlayerEvent.Playing> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Playing") {
            // The key is the property name, time, taken from the reference, and it is declared
            // required.
            element(PlayerEvent.Playing::time.name, Double.serializer().descriptor, isOptional = false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Playing) {
        encoder.encodeStructure(descriptor) {
            // Always written, even when it is 0.0, since decoding has no default to fall back on.
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Playing {
        return decoder.decodeStructure(descriptor) {
            // Placeholder only. A missing element throws below, so 0.0 is never returned for
            // absent input.
            var time = 0.0
            // Becomes 1 when index 0 is decoded. With duplicate keys it stays 1, and the last time
            // value wins.
            var seen = 0

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        time = decodeDoubleElement(descriptor, index)
                        // For example, {"time":12.5} sets time to 12.5 and seen to 1.
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // For {}, seen remains 0, so this throws and names the missing time element instead of
            // producing Playing(0.0).
            if (seen != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }

            // This is reached only after time has been read from the input.
            PlayerEvent.Playing(time)
        }
    }
}
