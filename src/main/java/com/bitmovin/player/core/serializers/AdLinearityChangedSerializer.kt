/*
 * Converts PlayerEvent.AdLinearityChanged to and from a structure with a single boolean element,
 * isLinear. serialize writes element 0 between beginStructure and endStructure. deserialize reads
 * element indices until DECODE_DONE, uses seen to record whether index 0 arrived, and raises a
 * missing-field error if it did not. The file-level suppression gives access to the internal
 * kotlinx.serialization helpers PluginGeneratedSerialDescriptor and throwMissingFieldException.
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
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdLinearityChangedSerializer : KSerializer<PlayerEvent.AdLinearityChanged> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdLinearityChanged", null, 1).apply {
            // The element is not optional, so any decoded structure that lacks it is rejected
            // after the loop.
            addElement("isLinear", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdLinearityChanged) {
        encoder.beginStructure(descriptor).apply {
            encodeBooleanElement(descriptor, 0, value.isLinear)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdLinearityChanged {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var isLinear = false
        // seen becomes 1 once index 0 has been decoded. If the key repeats, the last value wins.
        var seen = 0
        decoding@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@decoding
                0 -> {
                    isLinear = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // endStructure runs before this check, so the structure is fully consumed even when the
        // field is absent. For example, input with no elements leaves seen at 0 and throws here.
        if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
        return PlayerEvent.AdLinearityChanged(isLinear)
    }
}
