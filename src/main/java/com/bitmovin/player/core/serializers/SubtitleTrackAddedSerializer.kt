/*
 * Hand-written serializer for the subtitle-track-added event, with one required element, subtitle,
 * whose track type is resolved through a contextual serializer from the format's module. Decoding
 * loops over element indices, records in seen that subtitle arrived, then checks this before
 * building the event. Encoding writes the track at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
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

@OptIn(InternalSerializationApi::class)
internal object SubtitleTrackAddedSerializer : KSerializer<SourceEvent.SubtitleTrackAdded> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackAdded", null, 1).apply {
            addElement("subtitle", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackAdded {
        // Stays null until element 0 is decoded; the seen check below makes sure that happened.
        var subtitleTrack: SubtitleTrack? = null
        var seen = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // Passing the current value as the previous one lets a repeated subtitle
                        // element be decoded with the earlier value available, as generated code
                        // does.
                        subtitleTrack = decodeSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(SubtitleTrack::class),
                            subtitleTrack,
                        )
                        seen = 1
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The single element is required
        if (seen != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // The non-null assertion holds because seen is 1 only after a non-nullable decode has
        // assigned the track.
        return SourceEvent.SubtitleTrackAdded(subtitleTrack!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackAdded) {
        encoder.encodeStructure(descriptor) {
            // ContextualSerializer throws at encode time if the encoder's module has no
            // SubtitleTrack serializer registered.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class), value.subtitleTrack)
        }
    }
}
