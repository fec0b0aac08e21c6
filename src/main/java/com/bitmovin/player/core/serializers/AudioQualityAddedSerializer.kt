/*
 * Encodes and decodes an AudioQualityAdded event as a structure with one element, audioQuality, at
 * index 0. The AudioQuality value is handled by whatever serializer the active SerializersModule
 * registers for it, reached through ContextualSerializer, so with none registered both directions
 * fail. The descriptor, deserialize and serialize all address that element by index 0 and must
 * stay in step.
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
internal object AudioQualityAddedSerializer : KSerializer<SourceEvent.AudioQualityAdded> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityAdded") {
            element("audioQuality", ContextualSerializer(AudioQuality::class).descriptor)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityAdded =
        decoder.decodeStructure(descriptor) {
            // Stays unassigned until index 0 is decoded. The seen check runs before the
            // constructor call, so a missing element fails as a missing-field error rather than as
            // an uninitialized lateinit access.
            lateinit var audioQuality: AudioQuality
            var seen = 0
            // Formats hand back element indices in their own order and end with DECODE_DONE, so
            // the loop keeps asking until then; any index other than 0 is rejected.
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> {
                        audioQuality = decodeSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(AudioQuality::class),
                        )
                        // A plain assignment is enough with a single bit; input with no
                        // audioQuality, such as an empty object, leaves seen at 0, and the check
                        // below throws.
                        seen = 1
                    }
                    else -> throw SerializationException("Unexpected index $i")
                }
            }
            // The single element is required
            if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
            SourceEvent.AudioQualityAdded(audioQuality)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityAdded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class), value.audioQuality)
        }
    }
}
