/*
 * Converts PlayerEvent.PictureInPictureExit, an event with no properties, to and from an empty
 * structure. Encoding opens the structure and closes it straight away. Decoding accepts only the
 * end-of-structure signal and returns a new instance.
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

internal object PictureInPictureExitSerializer : KSerializer<PlayerEvent.PictureInPictureExit> {
    /**
     * The descriptor declares zero elements, so DECODE_DONE is the only index that can belong to
     * this type.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PictureInPictureExit",
        null,
        0
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.PictureInPictureExit {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var loop: Boolean = true
        while (loop) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                // Any other index the decoder reports raises UnknownFieldException instead of
                // being skipped.
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Nothing is read from the input, so each decode returns a new instance with no
        // properties.
        return PlayerEvent.PictureInPictureExit()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureExit) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.endStructure(desc)
    }
}
