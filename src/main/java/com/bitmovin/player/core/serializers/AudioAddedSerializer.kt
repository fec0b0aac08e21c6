/*
 * Converts a SourceEvent.AudioAdded to and from a structure holding the audio track at index 0 and
 * the time at index 1. serialize writes both elements by index. deserialize reads elements in
 * whatever order the decoder yields them and records each one it sees in a bit mask. It rebuilds
 * the event only once both elements are present. The file-level suppression lets the code reach
 * the plugin descriptor and the missing-field helper, which kotlinx marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioAddedSerializer : KSerializer<SourceEvent.AudioAdded> {
    /**
     * Declares two non-optional elements, "track" at index 0 and "time" at index 1; serialize and
     * deserialize refer to elements only by these indices, so any reordering must change all three
     * places together.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioAdded", null, 2).apply {
        addElement("track", false)
        addElement("time", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioAdded) {
        encoder.encodeStructure(descriptor) {
            // The contextual serializer has no fallback, so encoding fails unless the format's
            // serializers module registers a serializer for AudioTrack; decoding depends on the
            // same registration.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), value.audioTrack)
            encodeDoubleElement(descriptor, 1, value.time)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioAdded {
        // Decoding returns the fields and the mask together, so the required-field check runs
        // after the structure has been fully consumed.
        val (track, time, seen) = decoder.decodeStructure(descriptor) {
            var track: AudioTrack? = null
            // 0.0 is only a placeholder; the mask, not this value, shows whether a time was read.
            var time: Double = 0.0
            var seen = 0

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        track = decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), track)
                        // Bit 1 marks track and bit 2 marks time; a repeated element overwrites
                        // the earlier value and leaves the mask as it was.
                        seen = seen or 1
                    }
                    1 -> {
                        time = decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            Triple(track, time, seen)
        }

        // Both "track" and "time" are required.
        if (seen and 3 != 3) {
            // Example: if only time was read, seen is 2, and 2 and 3 gives 2, not 3, so this
            // throws and names "track" as the missing field.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // track is non-null here because bit 1 is set only after a decoded track has been
        // assigned.
        return SourceEvent.AudioAdded(track!!, time)
    }
}
