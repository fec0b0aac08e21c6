/*
 * Converts the field-less PlayerEvent.TimeShifted event to and from an empty structure. The
 * descriptor declares no elements, so serialize opens and closes the structure only. Deserialize
 * accepts just the end marker.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object TimeShiftedSerializer : KSerializer<PlayerEvent.TimeShifted> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeShifted", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShifted {
        descriptor.let { serialDesc ->
            val compositeDecoder = decoder.beginStructure(serialDesc)
            var done = false
            // Reaching DECODE_DONE finishes the loop; any other index names a field this event
            // lacks and throws UnknownFieldException.
            while (!done) {
                val index = compositeDecoder.decodeElementIndex(serialDesc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        done = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            compositeDecoder.endStructure(serialDesc)
        }
        // Constructed anew once decoding ends, because the input holds no values for it.
        return PlayerEvent.TimeShifted()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShifted) {
        val composite = encoder.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }
}
