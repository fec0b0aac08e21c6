/*
 * Converts a SourceEvent.AudioChanged to and from a kotlinx.serialization structure with two
 * elements: sourceAudio at index 0 carries oldAudioTrack and targetAudio at index 1 carries
 * newAudioTrack. Both tracks go through a ContextualSerializer, so the AudioTrack serializer is
 * looked up at run time in the serializers module of the encoder or decoder in use. The descriptor
 * fixes the names and indices that serialize writes and deserialize matches on, so the three must
 * be changed together. Decoding accepts the elements in any order but fails unless both indices
 * were seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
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
object AudioChangedSerializer : KSerializer<SourceEvent.AudioChanged> {
    /**
     * Element indices follow declaration order, so sourceAudio is 0 and targetAudio is 1; the
     * literal indices in serialize and deserialize depend on this order.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioChanged") {
            element("sourceAudio", ContextualSerializer(AudioTrack::class).descriptor)
            element("targetAudio", ContextualSerializer(AudioTrack::class).descriptor)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioChanged) {
        encoder.encodeStructure(descriptor) {
            // The nullable variant lets a null track go to the format as null instead of reaching
            // the AudioTrack serializer.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioTrack::class),
                value.oldAudioTrack,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(AudioTrack::class),
                value.newAudioTrack,
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioChanged {
        // Both locals start as null. A track that is legitimately null and one that was never read
        // end up looking the same here, which is why the seen mask is needed.
        var oldAudioTrack: AudioTrack? = null
        var newAudioTrack: AudioTrack? = null
        // Bit mask of the elements that were read; both are required
        var seen = 0
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        oldAudioTrack = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(AudioTrack::class),
                            previousValue = oldAudioTrack,
                        )
                        // Bit 1 stands for index 0. OR-ing makes a repeated element harmless to
                        // the mask.
                        seen = seen or 1
                    }

                    1 -> {
                        newAudioTrack = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(AudioTrack::class),
                            previousValue = newAudioTrack,
                        )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // An element decoded as null still counts as present; only an absent one fails. For
        // example, input with only sourceAudio leaves seen at 1. Since 1 and 3 is 1, not 3, the
        // missing-field exception is thrown for the unset bit.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SourceEvent.AudioChanged(
            oldAudioTrack = oldAudioTrack,
            newAudioTrack = newAudioTrack,
        )
    }
}
