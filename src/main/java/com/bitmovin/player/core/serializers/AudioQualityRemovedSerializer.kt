/*
 * Encodes and decodes an AudioQualityRemoved event as a structure with the single element
 * audioQuality at index 0. AudioQuality itself is handled by whichever serializer the
 * SerializersModule registers for it, reached through ContextualSerializer, and with none
 * registered both directions fail.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioQualityRemovedSerializer : KSerializer<SourceEvent.AudioQualityRemoved> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityRemoved") {
            element("audioQuality", ContextualSerializer(AudioQuality::class).descriptor)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityRemoved =
        decoder.decodeStructure(descriptor) {
            // Unassigned until index 0 is decoded. Because the seen check comes before the
            // constructor call, a missing element is reported as a missing field rather than as an
            // uninitialized lateinit access.
            lateinit var audioQuality: AudioQuality
            var seen = 0
            // decodeElementIndex returns indices in the format's order and DECODE_DONE when the
            // structure ends; only 0 is valid, so any other index raises SerializationException.
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> {
                        audioQuality = decodeSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(AudioQuality::class),
                        )
                        seen = 1
                    }
                    else -> throw SerializationException("Unexpected index $i")
                }
            }
            // The single element is required
            if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
            SourceEvent.AudioQualityRemoved(audioQuality)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityRemoved) {
        encoder.encodeStructure(descriptor) {
            // serialize always writes index 0, so its output carries the one element deserialize
            // requires.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class), value.audioQuality)
        }
    }
}
