/*
 * Converts a SourceEvent.Loaded to and from a structure with one element, its source. serialize
 * writes the source at index 0. deserialize loops over the element indices the decoder yields and
 * keeps the last source it reads. It builds the event only if a source element appeared. The
 * source passes through a contextual serializer that falls back to polymorphic serialization, so
 * how a Source is written depends on the format's serializers module in both cases.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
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
internal object SourceLoadedSerializer : KSerializer<SourceEvent.Loaded> {
    /**
     * A single required element, "source", at index 0.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Loaded", null, 1).apply {
        addElement("source", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Loaded) {
        encoder.encodeStructure(descriptor) {
            // If the serializers module registers a contextual serializer for Source, that
            // serializer is used. Otherwise the polymorphic fallback applies, which needs the
            // concrete Source subclasses registered for polymorphism and writes a class
            // discriminator alongside the data.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), value.source)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Loaded {
        val (source, seen) = decoder.decodeStructure(descriptor) {
            var source: Source? = null
            var seen = 0

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        source = decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                            source,
                        )
                        // With only one field, plain assignment records it; a repeated source
                        // element overwrites the earlier one and seen stays 1.
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            source to seen
        }

        // seen is 0 only when the input had no source element, and the thrown exception then names
        // "source".
        if (seen != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // The assertion holds because seen becomes 1 only after source has been assigned.
        return SourceEvent.Loaded(source!!)
    }
}
