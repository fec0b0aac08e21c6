/*
 * Converts SourceEvent.AudioQualitiesChanged to and from a structure of two lists,
 * oldAudioQualities and newAudioQualities. The AudioQuality items in these lists are resolved
 * through a contextual serializer. serialize writes both lists in descriptor order. deserialize
 * collects them in any order the decoder yields and marks each one in a bit mask. It builds the
 * event only once both lists have been seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioQualitiesChangedSerializer : KSerializer<SourceEvent.AudioQualitiesChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualitiesChanged") {
            // Each element is a list descriptor that wraps the contextual item descriptor, so an
            // empty list is still written and read as a present element.
            element("oldAudioQualities", ListSerializer(ContextualSerializer(AudioQuality::class)).descriptor)
            element("newAudioQualities", ListSerializer(ContextualSerializer(AudioQuality::class)).descriptor)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualitiesChanged {
        var oldAudioQualities: List<AudioQuality>? = null
        var newAudioQualities: List<AudioQuality>? = null
        // Bit 1 records oldAudioQualities and bit 2 records newAudioQualities, and only a mask of
        // 3 is accepted.
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // Unlike the nullable variant used for single qualities, this decodes a
                        // non-null list, so once a variable is assigned it holds a list.
                        oldAudioQualities = decodeSerializableElement(descriptor, index, ListSerializer(ContextualSerializer(AudioQuality::class)), oldAudioQualities)
                        seenElements = seenElements or 1
                    }
                    1 -> {
                        newAudioQualities = decodeSerializableElement(descriptor, index, ListSerializer(ContextualSerializer(AudioQuality::class)), newAudioQualities)
                        seenElements = seenElements or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Both elements are required
        if ((seenElements and 3) != 3) {
            // Example: the input {"newAudioQualities":[]} leaves the mask at 2, and 2 and 3 is 2,
            // so this throws and names oldAudioQualities as missing.
            throwMissingFieldException(seenElements, 3, descriptor)
        }
        // Reaching this line means both bits are set, so both variables hold lists and the !!
        // assertions do not fail.
        return SourceEvent.AudioQualitiesChanged(oldAudioQualities!!, newAudioQualities!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualitiesChanged) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(AudioQuality::class)), value.oldAudioQualities)
            encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(AudioQuality::class)), value.newAudioQualities)
        }
    }
}
