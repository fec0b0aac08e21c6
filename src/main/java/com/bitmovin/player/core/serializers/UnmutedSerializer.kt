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

/**
 * Serializer for the field-less event. Both directions use an empty structure.
 */
internal object UnmutedSerializer : KSerializer<PlayerEvent.Unmuted> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Unmuted", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.Unmuted) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Unmuted {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        // The event has no fields, so the first index must already signal the end
        val index = compositeDecoder.decodeElementIndex(descriptor)
        // Anything but the end marker (-1) is an unexpected field, and decoding is rejected rather
        // than silently ignoring it.
        if (index != CompositeDecoder.DECODE_DONE) throw UnknownFieldException(index)
        compositeDecoder.endStructure(descriptor)
        return PlayerEvent.Unmuted()
    }
}
