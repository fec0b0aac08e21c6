/*
 * Encodes and decodes an AudioQualityChanged event as a two-element structure: the event's
 * oldAudioQuality is stored under sourceQuality at index 0, and newAudioQuality under
 * targetQuality at index 1. Either value may be null. serialize writes both through the nullable
 * encode calls, so a null quality becomes an explicit null rather than a missing key, and
 * deserialize accepts that because it demands both keys. Both AudioQuality values go through the
 * serializer the SerializersModule provides via ContextualSerializer.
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
internal object AudioQualityChangedSerializer : KSerializer<SourceEvent.AudioQualityChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityChanged") {
            element("sourceQuality", ContextualSerializer(AudioQuality::class).descriptor)
            element("targetQuality", ContextualSerializer(AudioQuality::class).descriptor)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityChanged =
        decoder.decodeStructure(descriptor) {
            // The nullable vars start as null, so unlike lateinit they are always readable;
            // whether each element was actually present is tracked separately in seen.
            var oldAudioQuality: AudioQuality? = null
            var newAudioQuality: AudioQuality? = null
            // Bit 1 marks index 0 and bit 2 marks index 1. OR-ing lets the elements arrive in
            // either order and tolerates a repeated element, with the later value winning.
            var seen = 0
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> {
                        oldAudioQuality =
                            decodeNullableSerializableElement(
                                descriptor,
                                i,
                                ContextualSerializer(AudioQuality::class),
                            )
                        seen = seen or 1
                    }
                    1 -> {
                        newAudioQuality =
                            decodeNullableSerializableElement(
                                descriptor,
                                i,
                                ContextualSerializer(AudioQuality::class),
                            )
                        // Example: input holding only targetQuality leaves seen = 2; 2 and 3 = 2,
                        // which is not 3, so throwMissingFieldException throws for the absent
                        // sourceQuality.
                        seen = seen or 2
                    }
                    else -> throw SerializationException("Unexpected index $i")
                }
            }
            // Both elements are required, even though they may be null
            if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
            SourceEvent.AudioQualityChanged(oldAudioQuality, newAudioQuality)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityChanged) {
        encoder.encodeStructure(descriptor) {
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
}
