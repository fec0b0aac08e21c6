/*
 * Serializes PlayerEvent.VideoSizeChanged as a structure of width, height and aspectRatio, all
 * three required. serialize writes them in descriptor order. deserialize accepts them in any order
 * through a composite decoder, tracks each arrival in a bit mask, and raises a missing-field error
 * unless all three were seen.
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
internal object VideoSizeChangedSerializer : KSerializer<PlayerEvent.VideoSizeChanged> {
    /**
     * Passing isOptional false marks each element as required in the descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.VideoSizeChanged",
        null,
        3
    ).apply {
        addElement("width", false)
        addElement("height", false)
        addElement("aspectRatio", false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoSizeChanged) = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.width)
        encodeIntElement(descriptor, 1, value.height)
        encodeFloatElement(descriptor, 2, value.aspectRatio)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoSizeChanged {
        // The structure is opened by hand here, so endStructure must run after DECODE_DONE and
        // before the result is returned.
        val composite = decoder.beginStructure(descriptor)
        var width = 0
        var height = 0
        var aspectRatio = 0f
        // Bits 1, 2 and 4 stand for width, height and aspectRatio, so a complete input gives 7.
        var seen = 0

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    width = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    height = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    aspectRatio = composite.decodeFloatElement(descriptor, 2)
                    seen = seen or 4
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // All three elements are required
        if (seen and 7 != 7) {
            // Input with only width and height gives seen = 3, and 3 and 7 is 3, not 7. The
            // descriptor is used to name the missing aspectRatio in the exception.
            throwMissingFieldException(seen, 7, descriptor)
        }

        // Reaching this line means every element was decoded, so none of the zero starting values
        // survive into the event.
        return PlayerEvent.VideoSizeChanged(width, height, aspectRatio)
    }
}
