/*
 * Converts SourceEvent.SubtitleTracksChanged, which holds the old and new subtitle track lists, to
 * and from a structure of two required elements. Each list goes through a ListSerializer over a
 * ContextualSerializer for SubtitleTrack, so the track serializer is looked up in the format's
 * serializers module at run time, with no fallback. Decoding records both elements in a bitmask
 * and throws a missing-field error unless both arrived, which guarantees the non-null assertions.
 * Encoding always writes both lists in descriptor order.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SubtitleTracksChangedSerializer : KSerializer<SourceEvent.SubtitleTracksChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.SubtitleTracksChanged",
        null,
        2
    ).apply {
        addElement("oldSubtitleTracks", false)
        addElement("newSubtitleTracks", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTracksChanged {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var newSubtitleTracks: List<SubtitleTrack>?
        var loop: Boolean = true
        // One bit per decoded element; both are required
        var seen: Int = 0
        newSubtitleTracks = null
        var oldSubtitleTracks: List<SubtitleTrack>? = null
        while (loop) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    // A new list serializer is built on each decode and encode call. Because the
                    // fallback is null and the type-argument array is empty, SubtitleTrack must be
                    // registered as contextual in the serializers module.
                    oldSubtitleTracks = composite.decodeSerializableElement(
                        desc,
                        0,
                        ListSerializer(ContextualSerializer(com.bitmovin.player.api.media.subtitle.SubtitleTrack::class, null, emptyArray<KSerializer<*>>())),
                        oldSubtitleTracks
                    )
                    seen = seen or 1
                }
                1 -> {
                    newSubtitleTracks = composite.decodeSerializableElement(
                        desc,
                        1,
                        ListSerializer(ContextualSerializer(com.bitmovin.player.api.media.subtitle.SubtitleTrack::class, null, emptyArray<KSerializer<*>>())),
                        newSubtitleTracks
                    )
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Example: input with only newSubtitleTracks gives seen 2, and 2 and 3 is 2, not 3, so the
        // old list is reported missing.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, desc)
        }
        // Empty lists are valid values here; only a list that is absent from the input fails.
        return SourceEvent.SubtitleTracksChanged(
            oldSubtitleTracks!!,
            newSubtitleTracks!!
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTracksChanged) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // These indices must match those declared in the descriptor, which deserialize also relies
        // on: the old list at 0 and the new list at 1.
        composite.encodeSerializableElement(
            desc,
            0,
            ListSerializer(ContextualSerializer(com.bitmovin.player.api.media.subtitle.SubtitleTrack::class, null, emptyArray<KSerializer<*>>())),
            value.oldSubtitleTracks
        )
        composite.encodeSerializableElement(
            desc,
            1,
            ListSerializer(ContextualSerializer(com.bitmovin.player.api.media.subtitle.SubtitleTrack::class, null, emptyArray<KSerializer<*>>())),
            value.newSubtitleTracks
        )
        composite.endStructure(desc)
    }
}
