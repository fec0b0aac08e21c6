/*
 * Converts SourceEvent.VideoQualitiesChanged to and from a structure holding two required lists:
 * oldVideoQualities at index 0 and newVideoQualities at index 1. Each list is handled by a
 * ListSerializer whose elements go through a contextual VideoQuality serializer with no fallback,
 * so the active serializers module must provide one. serialize writes both lists in index order.
 * deserialize reads them in any order, records each in a bit mask, checks that both arrived after
 * closing the structure, and only then builds the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object VideoQualitiesChangedSerializer : KSerializer<SourceEvent.VideoQualitiesChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoQualitiesChanged",
        null,
        2,
    ).apply {
        addElement("oldVideoQualities", false)
        addElement("newVideoQualities", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualitiesChanged {
        val serialDesc = descriptor
        val structDecoder = decoder.beginStructure(serialDesc)
        // These are nullable only so they can start empty. decodeSerializableElement yields a
        // non-null list, so any decoded key leaves a list here.
        var oldVideoQualities: List<VideoQuality>? = null
        var newVideoQualities: List<VideoQuality>? = null
        var loop = true
        // Bit 1 is set after index 0 is read and bit 2 after index 1. A repeated key reassigns the
        // list and sets the same bit again.
        var seenFlags = 0
        while (loop) {
            val index = structDecoder.decodeElementIndex(serialDesc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> when (index) {
                    0 -> {
                        // No null marker is checked here, unlike a nullable element call, so the
                        // key's value has to be something ListSerializer can read as a list.
                        oldVideoQualities = structDecoder.decodeSerializableElement(
                            serialDesc,
                            0,
                            ListSerializer(
                                elementSerializer = ContextualSerializer(
                                    serializableClass = VideoQuality::class,
                                    fallbackSerializer = null,
                                    typeArgumentsSerializers = emptyArray(),
                                ),
                            ),
                            oldVideoQualities,
                        )
                        seenFlags = seenFlags or 1
                    }
                    1 -> {
                        newVideoQualities = structDecoder.decodeSerializableElement(
                            serialDesc,
                            1,
                            ListSerializer(
                                elementSerializer = ContextualSerializer(
                                    serializableClass = VideoQuality::class,
                                    fallbackSerializer = null,
                                    typeArgumentsSerializers = emptyArray(),
                                ),
                            ),
                            newVideoQualities,
                        )
                        seenFlags = seenFlags or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        structDecoder.endStructure(serialDesc)
        // For example, if only oldVideoQualities is present, seenFlags = 1, so 3 != 1 and decoding
        // fails here.
        if (3 != seenFlags and 3) {
            throwMissingFieldException(seenFlags, 3, serialDesc)
        }
        // The !! operators cannot fail here. Reaching this line means both bits were set, and each
        // bit is set only right after its list was assigned.
        return SourceEvent.VideoQualitiesChanged(oldVideoQualities!!, newVideoQualities!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualitiesChanged) {
        val serialDesc = descriptor
        val structEnc = encoder.beginStructure(serialDesc)
        // Both lists are always written, empty or not, so the output has both keys and passes the
        // mask check when decoded.
        structEnc.encodeSerializableElement(
            descriptor = serialDesc,
            index = 0,
            serializer = ListSerializer(
                elementSerializer = ContextualSerializer(
                    serializableClass = VideoQuality::class,
                    fallbackSerializer = null,
                    typeArgumentsSerializers = emptyArray(),
                ),
            ),
            value = value.oldVideoQualities,
        )
        // Index 1 must stay the second element so that it matches newVideoQualities in the
        // descriptor and branch 1 in deserialize.
        structEnc.encodeSerializableElement(
            descriptor = serialDesc,
            index = 1,
            serializer = ListSerializer(
                elementSerializer = ContextualSerializer(
                    serializableClass = VideoQuality::class,
                    fallbackSerializer = null,
                    typeArgumentsSerializers = emptyArray(),
                ),
            ),
            value = value.newVideoQualities,
        )
        structEnc.endStructure(serialDesc)
    }
}
