/*
 * Hand-written kotlinx.serialization serializer for SourceEvent.AudioRemoved that writes and reads
 * a two-element structure, the removed audio track and a double time. Both methods address the
 * elements by the indices fixed in the descriptor. Decoding accepts the elements in whatever order
 * the decoder reports them, records each arrival in a bit mask, and throws if either element is
 * absent.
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

internal object AudioRemovedSerializer : KSerializer<SourceEvent.AudioRemoved> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioRemoved", null, 2).apply {
        // The false flag marks the element as required, so deserialize treats its absence as a
        // missing field.
        addElement("track", false)
        addElement("time", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioRemoved) {
        encoder.encodeStructure(descriptor) {
            // The contextual serializer picks the AudioTrack serializer from the format's
            // serializers module at run time, so one must be registered there or encoding fails.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), value.audioTrack)
            encodeDoubleElement(descriptor, 1, value.time)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SourceEvent.AudioRemoved {
        var audioTrack: AudioTrack? = null
        var time = 0.0
        // Bit 1 records the track and bit 2 records the time; for input with only a time the mask
        // is 2, and 2 and 3 is not 3, so decoding throws.
        var seenFields = 0

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The current value is passed as the previous value, so a repeated element
                        // is decoded with the earlier result available to the decoder.
                        audioTrack = decodeSerializableElement(descriptor, i, ContextualSerializer(AudioTrack::class), audioTrack)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        time = decodeDoubleElement(descriptor, i)
                        seenFields = seenFields or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw SerializationException("Unknown element index: $i")
                }
            }
        }
        // Both elements are required
        if ((seenFields and 3) != 3) throwMissingFieldException(seenFields, 3, descriptor)
        // The mask check above guarantees that element 0 was decoded before this non-null
        // assertion runs.
        return SourceEvent.AudioRemoved(audioTrack!!, time)
    }
}
