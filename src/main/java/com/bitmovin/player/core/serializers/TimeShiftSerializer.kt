/*
 * Converts a time shift event to and from two required double elements, "position" and "target".
 * Encoding writes them in index order. Decoding loops until the decoder signals it is done and
 * records each element it reads in a bit mask. It rejects any unknown index and throws if either
 * element is absent. As a result, the 0.0 starting values never reach a returned event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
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

internal object TimeShiftSerializer : KSerializer<PlayerEvent.TimeShift> {
    /**
     * Neither element is optional, and index 0 is position and index 1 is target in both
     * directions.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeShift", null, 2).apply {
        addElement("position", false)
        addElement("target", false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShift) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.position)
            encodeDoubleElement(descriptor, 1, value.target)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShift {
        var position: Double = 0.0
        var target: Double = 0.0
        // Bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                // The loop ends only on DECODE_DONE. Any index other than 0 or 1 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        position = decodeDoubleElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        target = decodeDoubleElement(descriptor, index)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // For example, input with only "target" gives seen = 2, so 2 and 3 is 2, not 3, and the
        // exception reports position as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The arguments are positional, with position first and target second, matching the
        // element order.
        return PlayerEvent.TimeShift(position, target)
    }
}
