/*
 * Maps a SourceEvent.AudioDownloadQualityChanged onto a two-element structure and back.
 * sourceQuality at index 0 holds oldAudioQuality and targetQuality at index 1 holds
 * newAudioQuality. Both values are nullable and are encoded through a ContextualSerializer, so the
 * AudioQuality serializer must be registered in the active serializers module. The descriptor, the
 * literal indices in serialize and the branches of deserialize all rely on the same element order.
 * Decoding records each element in a bit mask and rejects input lacking either one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AudioDownloadQualityChangedSerializer : KSerializer<SourceEvent.AudioDownloadQualityChanged> {
    /**
     * Declaration order assigns index 0 to sourceQuality and index 1 to targetQuality.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioDownloadQualityChanged") {
            element("sourceQuality", ContextualSerializer(AudioQuality::class).descriptor)
            element("targetQuality", ContextualSerializer(AudioQuality::class).descriptor)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioDownloadQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // Nulls are passed through the nullable path, so the contextual AudioQuality
            // serializer only ever receives non-null values.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioQuality::class),
                value.oldAudioQuality,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(AudioQuality::class),
                value.newAudioQuality,
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioDownloadQualityChanged {
        // These start as null; the seen mask, not these values, tells whether an element was read.
        var oldAudioQuality: AudioQuality? = null
        var newAudioQuality: AudioQuality? = null
        // Bit mask of the elements that were read; both are required
        var seen = 0
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                // DECODE_DONE ends the loop. Indices 0 and 1 are filled in, and any other index
                // aborts with UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        oldAudioQuality = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(AudioQuality::class),
                            previousValue = oldAudioQuality,
                        )
                        // Bit 1 marks index 0 and bit 2 marks index 1. Together they form 3 when
                        // both were read.
                        seen = seen or 1
                    }

                    1 -> {
                        newAudioQuality = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(AudioQuality::class),
                            previousValue = newAudioQuality,
                        )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // A null value that was actually present passes this check. For example, input containing
        // only targetQuality gives seen = 2, and 2 and 3 = 2 ≠ 3, so decoding fails instead of
        // returning a partial event.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SourceEvent.AudioDownloadQualityChanged(
            oldAudioQuality = oldAudioQuality,
            newAudioQuality = newAudioQuality,
        )
    }
}
