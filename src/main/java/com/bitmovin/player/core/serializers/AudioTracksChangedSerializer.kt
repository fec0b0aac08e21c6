/*
 * Converts an audio-tracks-changed event to and from a structure holding the previous and the new
 * audio track lists. The descriptor, serialize and deserialize share one element order, index 0
 * for oldAudioTracks and 1 for newAudioTracks, so a change to one must be made in all three.
 * Tracks inside the lists go through the serializer that the format's serializers module registers
 * for the audio track class, looked up at encode or decode time.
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object AudioTracksChangedSerializer : KSerializer<SourceEvent.AudioTracksChanged> {

    /**
     * A contextual serializer with no fallback and no type arguments fails with a serialization
     * exception when the format's module registers no audio track serializer.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTracksChanged") {
        element("oldAudioTracks", ListSerializer(ContextualSerializer(
            AudioTrack::class,
            null,
            arrayOf())).descriptor)
        element("newAudioTracks", ListSerializer(ContextualSerializer(
            AudioTrack::class,
            null,
            arrayOf())).descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTracksChanged) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(
                AudioTrack::class,
                null,
                arrayOf())), value.oldAudioTracks)
            encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(
                AudioTrack::class,
                null,
                arrayOf())), value.newAudioTracks)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SourceEvent.AudioTracksChanged = decoder.decodeStructure(descriptor) {
        var oldAudioTracks: List<AudioTrack>? = null
        var newAudioTracks: List<AudioTrack>? = null
        // Bit 1 marks the old list as read and bit 2 the new list, so a value of 3 means both
        // arrived, in either order.
        var seen = 0

        // An index outside 0 and 1 throws instead of being skipped.
        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    oldAudioTracks = decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(
                        AudioTrack::class,
                        null,
                        arrayOf())), oldAudioTracks)
                    seen = seen or 1
                }
                1 -> {
                    newAudioTracks = decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(
                        AudioTrack::class,
                        null,
                        arrayOf())), newAudioTracks)
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }

        // Example: with only the old list present, seen is 1, so seen and 3 is 1 and the helper
        // throws naming newAudioTracks; the non-null assertions below only run once both lists
        // were read.
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, descriptor)
        SourceEvent.AudioTracksChanged(oldAudioTracks!!, newAudioTracks!!)
    }
}
