/*
 * Converts a subtitle-track-removed event to and from a structure with one required element,
 * subtitle, holding the removed track. The track itself goes through the serializer that the
 * format's serializers module registers for the subtitle track class, found at encode or decode
 * time; SubtitleTrackSerializer has that type, but this code does not pick it itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object SubtitleTrackRemovedSerializer : KSerializer<SourceEvent.SubtitleTrackRemoved> {

    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackRemoved") {
        // The element is named subtitle while the event's property is subtitleTrack, so encoded
        // data uses the key subtitle.
        element("subtitle", ContextualSerializer(
            SubtitleTrack::class,
            null,
            arrayOf()).descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackRemoved) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(
                SubtitleTrack::class,
                null,
                arrayOf()), value.subtitleTrack)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackRemoved = decoder.decodeStructure(descriptor) {
        var subtitleTrack: SubtitleTrack? = null
        var seen = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    // The track read so far is passed as the previous value, which a decoder may
                    // use when the key repeats.
                    subtitleTrack = decodeSerializableElement(descriptor, 0, ContextualSerializer(
                        SubtitleTrack::class,
                        null,
                        arrayOf()), subtitleTrack)
                    seen = 1
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }

        // Without a subtitle element the flag stays 0 and the helper throws, so subtitleTrack!!
        // only runs on a decoded track.
        if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
        SourceEvent.SubtitleTrackRemoved(subtitleTrack!!)
    }
}
