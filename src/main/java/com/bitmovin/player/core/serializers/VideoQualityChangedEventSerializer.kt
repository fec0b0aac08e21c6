/*
 * Converts a VideoQualityChanged event to and from a structure of two required VideoQuality
 * elements, each handled by a ContextualSerializer resolved from the active serializers module. On
 * the wire the elements are named sourceQuality and targetQuality, while the event's properties
 * are oldVideoQuality and newVideoQuality. In both directions, index 0 carries the old quality and
 * index 1 the new one. Deserialize records each arrival in a bit mask and needs both bits before
 * constructing the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.VideoQualityChanged
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object VideoQualityChangedEventSerializer : KSerializer<VideoQualityChanged> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualityChanged") {
        // These names differ from the property names, so renaming them changes the encoded keys,
        // not the Kotlin fields.
        element("sourceQuality", ContextualSerializer(VideoQuality::class).descriptor)
        element("targetQuality", ContextualSerializer(VideoQuality::class).descriptor)
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): VideoQualityChanged {
        var oldVideoQuality: VideoQuality? = null
        var newVideoQuality: VideoQuality? = null
        // Bit i is set once element i has been read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        oldVideoQuality = decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = ContextualSerializer(VideoQuality::class),
                            previousValue = oldVideoQuality,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        newVideoQuality = decodeSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = ContextualSerializer(VideoQuality::class),
                            previousValue = newVideoQuality,
                        )
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Mask 3 needs both qualities. Input with only targetQuality gives seen = 2, and 2 and 3 =
        // 2, so the error names sourceQuality.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // The arguments are positional: the value read from index 0 goes first and the one from
        // index 1 second, so swapping these lines would swap the two qualities.
        return VideoQualityChanged(
            oldVideoQuality!!,
            newVideoQuality!!,
        )
    }

    override fun serialize(encoder: Encoder, value: VideoQualityChanged) {
        encoder.beginStructure(descriptor).apply {
            // Index 0 gets the old quality and index 1 the new one, mirroring the decode side so a
            // round trip keeps both in place.
            encodeSerializableElement(
                serializer = ContextualSerializer(VideoQuality::class),
                descriptor = descriptor,
                index = 0,
                value = value.oldVideoQuality,
            )
            encodeSerializableElement(
                serializer = ContextualSerializer(VideoQuality::class),
                descriptor = descriptor,
                index = 1,
                value = value.newVideoQuality,
            )
        }.endStructure(descriptor)
    }
}
