/*
 * Converts the field-less PlayerEvent.RenderFirstFrame to and from an empty structure. serialize
 * opens and immediately closes the structure. deserialize accepts only DECODE_DONE as the first
 * index and then returns a fresh instance.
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

internal object RenderFirstFrameSerializer : KSerializer<PlayerEvent.RenderFirstFrame> {
    /**
     * The descriptor has zero elements, so any element index the decoder reports is treated as
     * unknown.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.RenderFirstFrame", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.RenderFirstFrame) {
        // An empty structure is still written, so the output contains an empty composite that
        // deserialize can open and close.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.RenderFirstFrame {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        // The event has no fields, so the first index must already signal the end
        val index = compositeDecoder.decodeElementIndex(descriptor)
        if (index != CompositeDecoder.DECODE_DONE) throw UnknownFieldException(index)
        compositeDecoder.endStructure(descriptor)
        // No fields are read, so each call simply constructs a new event.
        return PlayerEvent.RenderFirstFrame()
    }
}
