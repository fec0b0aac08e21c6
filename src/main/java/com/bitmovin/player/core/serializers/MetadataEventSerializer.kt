/*
 * Converts PlayerEvent.Metadata to and from a structure of a metadata payload and a type string.
 * The payload is resolved through a contextual serializer. Both elements are required: deserialize
 * marks each one in a bit mask as the decoder yields it and throws unless both were seen.
 * serialize always writes both elements in descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object MetadataEventSerializer : KSerializer<PlayerEvent.Metadata> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Metadata") {
            // Metadata has no fixed serializer here. ContextualSerializer looks it up at run time
            // in the serializers module of the encoder or decoder, so it must be registered there.
            element("metadata", ContextualSerializer(Metadata::class).descriptor)
            element<String>("type")
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Metadata {
        var metadata: Metadata? = null
        var type: String? = null
        // Bit 1 records metadata and bit 2 records type.
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // This is a non-nullable decode, so metadata holds a non-null value
                        // whenever bit 1 is set.
                        metadata = decodeSerializableElement(descriptor, index, ContextualSerializer(Metadata::class), metadata)
                        seenElements = seenElements or 1
                    }
                    1 -> {
                        type = decodeStringElement(descriptor, index)
                        seenElements = seenElements or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Both elements are required
        if ((seenElements and 3) != 3) {
            // Example: an input with only type leaves the mask at 2, so this throws and names
            // metadata as missing.
            throwMissingFieldException(seenElements, 3, descriptor)
        }
        // Both bits being set means both variables were assigned, so the assertions hold.
        return PlayerEvent.Metadata(metadata!!, type!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Metadata) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class), value.metadata)
            encodeStringElement(descriptor, 1, value.type)
        }
    }
}
