/*
 * Encodes and decodes PlayerEvent.VrStereoChanged as a structure with one required boolean
 * element, stereo, taken from isStereo. Deserialize loops over element indexes until the decoder
 * is done and rejects any index other than 0.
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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object VrStereoChangedEventSerializer : KSerializer<PlayerEvent.VrStereoChanged> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrStereoChanged", null, 1).apply {
            // The element is not optional, so an input without stereo fails in deserialize instead
            // of defaulting.
            addElement("stereo", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrStereoChanged) {
        encoder.encodeStructure(descriptor) {
            // Index 0 refers to the single stereo element declared in the descriptor.
            encodeBooleanElement(descriptor, 0, value.isStereo)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VrStereoChanged {
        val composite = decoder.beginStructure(descriptor)
        // The starting value false never reaches the event, because if stereo is not decoded the
        // missing-field check throws first.
        var stereo = false
        // Bit mask of the elements that were present in the input
        var seen = 0

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    stereo = composite.decodeBooleanElement(descriptor, index)
                    // A repeated stereo element sets seen to 1 again, and the last value read
                    // wins.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        if (seen != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.VrStereoChanged(isStereo = stereo)
    }
}
