/*
 * Converts the field-less PlayerEvent.CastStopped to and from an empty structure. serialize opens
 * and immediately closes the structure. deserialize rejects any element index other than
 * DECODE_DONE and then returns a fresh instance.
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

internal object CastStoppedSerializer : KSerializer<PlayerEvent.CastStopped> {
    /**
     * The descriptor has zero elements, so every index a decoder reports for this type is unknown.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStopped", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStopped) {
        // The structure is still opened and closed even though it is empty, so the output contains
        // an empty composite that deserialize can open.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStopped {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        // The event has no fields, so the first index must already signal the end
        val index = compositeDecoder.decodeElementIndex(descriptor)
        if (index != CompositeDecoder.DECODE_DONE) throw UnknownFieldException(index)
        compositeDecoder.endStructure(descriptor)
        // Each call builds a new instance; there is no state to restore.
        return PlayerEvent.CastStopped()
    }
}
