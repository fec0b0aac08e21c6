/*
 * Hand-written kotlinx.serialization serializer for SourceEvent.AudioTrackAdded that writes and
 * reads a structure with one required element, the added audio track. The descriptor fixes that
 * element's name and index, and both methods use that index. Decoding loops until the decoder
 * signals the end, rejects unknown indices, and throws a missing-field error if the track never
 * arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AudioTrackAddedSerializer : KSerializer<SourceEvent.AudioTrackAdded> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded", null, 1).apply {
        // The false flag makes the track mandatory, which the check after the decode loop
        // enforces.
        addElement("track", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackAdded) {
        encoder.encodeStructure(descriptor) {
            // The AudioTrack serializer is resolved contextually from the format's serializers
            // module, so it must be registered there.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), value.audioTrack)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackAdded {
        var audioTrack: AudioTrack? = null
        // There is only one element, so a plain assignment of 1 marks it as seen and no bit mask
        // has to be combined.
        var seenFields = 0

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        // A track that appears more than once is decoded with the earlier value
                        // passed in as the previous value.
                        audioTrack = decodeSerializableElement(descriptor, i, ContextualSerializer(AudioTrack::class), audioTrack)
                        seenFields = 1
                    }
                    // The loop exits only on this signal; any index other than 0 throws instead.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw SerializationException("Unknown element index: $i")
                }
            }
        }
        // The track element is required
        if (seenFields != 1) throwMissingFieldException(seenFields, 1, descriptor)
        // The non-null assertion is reached only after the check above has confirmed that the
        // track was read.
        return SourceEvent.AudioTrackAdded(audioTrack!!)
    }
}
