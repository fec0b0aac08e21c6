/*
 * Hand-written serializer for the subtitle-track-changed event, with two required but nullable
 * elements, sourceSubtitle and targetSubtitle, each a contextually resolved track. Decoding
 * records in a two-bit mask which elements arrived and rejects input that lacks either one, even
 * when its value would be null. Encoding writes the old track at index 0 and the new one at index
 * 1, so the element names and the event's properties pair up only by index.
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
internal object SubtitleTrackChangedSerializer : KSerializer<SourceEvent.SubtitleTrackChanged> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackChanged", null, 2).apply {
            addElement("sourceSubtitle", false)
            addElement("targetSubtitle", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackChanged {
        var sourceSubtitle: SubtitleTrack? = null
        var targetSubtitle: SubtitleTrack? = null
        // Bit 1 marks sourceSubtitle and bit 2 marks targetSubtitle; a value of 3 means both were
        // seen.
        var seen = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // Nullable decoding accepts an explicit null, so an element that is
                        // present but null still counts as seen.
                        sourceSubtitle = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(SubtitleTrack::class),
                            sourceSubtitle,
                        )
                        seen = seen or 1
                    }

                    1 -> {
                        targetSubtitle = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(SubtitleTrack::class),
                            targetSubtitle,
                        )
                        seen = seen or 2
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both elements are required, even when their value is null
        if (seen and 3 != 3) {
            // For example, input with only targetSubtitle leaves seen at 2; 2 and 3 gives 2, not
            // 3, and the exception reports sourceSubtitle as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Element 0 becomes the first constructor argument and element 1 the second, matching the
        // order in which serialize writes oldSubtitleTrack and newSubtitleTrack.
        return SourceEvent.SubtitleTrackChanged(sourceSubtitle, targetSubtitle)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackChanged) {
        encoder.encodeStructure(descriptor) {
            // A null track is handed to the encoder as null; if a format leaves nulls out,
            // deserialize will reject its output as missing that element.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class),
                value.oldSubtitleTrack,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(SubtitleTrack::class),
                value.newSubtitleTrack,
            )
        }
    }
}
