/*
 * Converts PlayerEvent.Play, which carries a single required time value, to and from a structure
 * with one double element. Decoding loops over element indices until the end signal, stores the
 * time when it appears, and raises a missing-field error if it never does. Encoding always writes
 * the time.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object PlaySerializer : KSerializer<PlayerEvent.Play> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Play",
        null,
        1
    ).apply {
        // The element is not optional, and the check after the decoding loop enforces this.
        addElement("time", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Play {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var time: Double
        var loop: Boolean = true
        var seen: Int = 0
        time = 0.0
        while (loop) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    time = composite.decodeDoubleElement(desc, 0)
                    // With one element a plain flag is enough; a repeated time just overwrites the
                    // previous value.
                    seen = 1
                }
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Example: input without a time leaves seen at 0, so 1 != 0 holds and the exception
        // reports the time element as missing, rather than returning a Play with 0.0.
        if (1 != seen) {
            throwMissingFieldException(seen, 1, desc)
        }
        return PlayerEvent.Play(
            time
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Play) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeDoubleElement(desc, 0, value.time)
        composite.endStructure(desc)
    }
}
