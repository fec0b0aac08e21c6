/*
 * Encodes PlayerEvent.Seeked as an empty structure and decodes one back into a new
 * PlayerEvent.Seeked. The descriptor declares zero elements, so no fields are written or read.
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

internal object SeekedSerializer : KSerializer<PlayerEvent.Seeked> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Seeked",
        null,
        0,
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.Seeked {
        val serialDesc = descriptor
        val structDecoder = decoder.beginStructure(serialDesc)
        var loop = true
        while (loop) {
            // Only DECODE_DONE ends the loop. Because no elements are declared, any element index
            // throws UnknownFieldException.
            when (val index = structDecoder.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        structDecoder.endStructure(serialDesc)
        // A new instance is built on every call, and nothing is kept between calls.
        return PlayerEvent.Seeked()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Seeked) {
        val serialDesc = descriptor
        // beginStructure and endStructure are still paired, so the format emits an empty structure
        // rather than nothing.
        encoder.beginStructure(serialDesc).endStructure(serialDesc)
    }
}
