/*
 * Hand-written serializer for the pause event that writes and reads one required double element
 * named time. The file-level suppression gives access to kotlinx internals, the plugin-style
 * descriptor and the missing-field helper, so it behaves like a generated serializer.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PausedSerializer : KSerializer<PlayerEvent.Paused> {
    /**
     * Declares a single element, time, as not optional, so the missing-field check can name it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Paused", null, 1).apply {
            addElement("time", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Paused {
        var time = 0.0
        // Becomes 1 once time is read and stays 0 if the input has no time element.
        var seen = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                // Loops until the decoder reports DECODE_DONE; any index other than 0, including
                // an unknown-name result, ends decoding with UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        time = decodeDoubleElement(descriptor, index)
                        seen = 1
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The time element is required
        if (seen != 1) {
            // With seen 0 and expected mask 1, the exception reports time as missing, so the 0.0
            // default is never returned.
            throwMissingFieldException(seen, 1, descriptor)
        }

        return PlayerEvent.Paused(time)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Paused) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }
}
