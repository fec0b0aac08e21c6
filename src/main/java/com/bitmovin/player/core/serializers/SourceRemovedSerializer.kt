/*
 * Encodes and decodes a SourceRemoved event as two required elements: the removed source at index
 * 0 and its Int index at index 1. The source's serializer is taken from the SerializersModule when
 * one is registered for Source. Otherwise it falls back to PolymorphicSerializer, which writes a
 * type discriminator and needs the concrete Source subclass registered polymorphically. The
 * descriptor, deserialize and serialize each build the same ContextualSerializer, and all three
 * must agree.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceRemovedSerializer : KSerializer<PlayerEvent.SourceRemoved> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceRemoved") {
            element(
                "source",
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()).descriptor,
            )
            element("index", Int.serializer().descriptor)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.SourceRemoved =
        decoder.decodeStructure(descriptor) {
            lateinit var source: Source
            // An Int cannot be lateinit, so index gets a placeholder 0. The mask check decides
            // whether the element was actually read, so a real index of 0 is never confused with a
            // missing one.
            var index: Int = 0
            var seen = 0
            // The elements may arrive in either order, for example index before source. Any index
            // beyond 1 raises SerializationException.
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> {
                        source = decodeSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        index = decodeIntElement(descriptor, i)
                        seen = seen or 2
                    }
                    else -> throw SerializationException("Unexpected index $i")
                }
            }
            // Both elements are required
            if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
            PlayerEvent.SourceRemoved(source, index)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceRemoved) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    Source::class,
                    PolymorphicSerializer(Source::class),
                    emptyArray(),
                ),
                value.source,
            )
            // The index is written as a primitive Int after the source, in the element order the
            // descriptor declares.
            encodeIntElement(descriptor, 1, value.index)
        }
    }
}
