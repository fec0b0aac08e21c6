/*
 * Converts the VideoQualityRemoved source event to and from a structure with one required element,
 * the removed VideoQuality. Decoding loops over the input's elements, records that the element was
 * read, and fails if it never appeared; encoding always writes it. The VideoQuality is read and
 * written through a contextual serializer with no fallback, so a serializer for it must be
 * registered in the serializers module in use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VideoQualityRemovedSerializer : KSerializer<SourceEvent.VideoQualityRemoved> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualityRemoved", null, 1)
            .apply {
                addElement("videoQuality", false)
            }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityRemoved {
        val composite = decoder.beginStructure(descriptor)
        var videoQuality: VideoQuality? = null
        // Set to 1 once the single element has been read.
        var seenMask = 0
        var decoding = true
        while (decoding) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    videoQuality = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(VideoQuality::class, null, emptyArray()),
                        videoQuality,
                    )
                    // With a single element the mask is simply set to 1 instead of OR-ing a bit,
                    // and a repeated element leaves it at 1.
                    seenMask = 1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // Input with no videoQuality leaves the mask at 0, so throwMissingFieldException reports
        // videoQuality as missing.
        if (seenMask != 1) {
            throwMissingFieldException(seenMask, 1, descriptor)
        }
        // Passing the check means the element was decoded with a non-nullable serializer, so
        // videoQuality!! sees that value.
        return SourceEvent.VideoQualityRemoved(videoQuality!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityRemoved) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                value.videoQuality,
            )
        }
    }
}
