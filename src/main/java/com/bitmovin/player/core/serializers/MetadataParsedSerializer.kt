/*
 * Encodes and decodes a MetadataParsed event as two required elements. The metadata sits at index
 * 0 and is resolved through ContextualSerializer from the SerializersModule; the type sits at
 * index 1 and is a plain string. deserialize reads the elements in whatever order the format
 * yields them, records each in a bit mask, and builds the event only when both bits are set;
 * serialize always writes both.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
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
internal object MetadataParsedSerializer : KSerializer<SourceEvent.MetadataParsed> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.MetadataParsed") {
            element("metadata", ContextualSerializer(Metadata::class).descriptor)
            element("type", String.serializer().descriptor)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.MetadataParsed =
        decoder.decodeStructure(descriptor) {
            // Both vars are lateinit because neither has a usable default. The mask check must
            // stay ahead of the constructor call, or a missing element would fail as an
            // uninitialized-property access instead.
            lateinit var metadata: Metadata
            lateinit var type: String
            var seen = 0
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> {
                        metadata = decodeSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(Metadata::class),
                        )
                        // Example: input holding only metadata gives seen = 1; 1 and 3 = 1, which
                        // is not 3, so the check throws for the missing type element.
                        seen = seen or 1
                    }
                    1 -> {
                        // decodeStringElement matches the String serializer declared for index 1
                        // in the descriptor, and encodeStringElement below mirrors it; changing
                        // one side without the others breaks the round trip.
                        type = decodeStringElement(descriptor, i)
                        seen = seen or 2
                    }
                    else -> throw SerializationException("Unexpected index $i")
                }
            }
            // Both elements are required
            if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
            SourceEvent.MetadataParsed(metadata, type)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.MetadataParsed) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class), value.metadata)
            encodeStringElement(descriptor, 1, value.type)
        }
    }
}
