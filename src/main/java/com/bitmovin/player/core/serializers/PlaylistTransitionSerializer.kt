/*
 * Converts a playlist transition event to and from its "from" and "to" sources as a two-element
 * structure for kotlinx.serialization. Deserializing reads elements in whatever order the decoder
 * reports them and marks each one in a bit mask. It throws unless both were read. Serializing
 * writes both elements in index order. The file-level suppression lets it reach library members
 * that would otherwise be hidden from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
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

internal object PlaylistTransitionSerializer : KSerializer<PlayerEvent.PlaylistTransition> {
    /**
     * Both elements are added as not optional, so both are required. Their positions, 0 for "from"
     * and 1 for "to", are the indices used when decoding and encoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition", null, 2).apply {
        addElement("from", false)
        addElement("to", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaylistTransition {
        var from: Source? = null
        var to: Source? = null
        // Bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                // The decoder supplies each index, and formats may deliver fields in any order, so
                // each branch records its own bit.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The polymorphic serializer picks the concrete Source subclass from type
                        // information in the input.
                        from = decodeSerializableElement(descriptor, index, PolymorphicSerializer(Source::class))
                        seen = seen or 1
                    }
                    1 -> {
                        // Unlike "from", this goes through a contextual lookup, which uses a
                        // Source serializer registered in the module if there is one and otherwise
                        // falls back to the polymorphic serializer.
                        to = decodeSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray())
                        )
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // For example, if only "from" was read, seen is 1, 1 and 3 gives 1, and the exception
        // names "to" as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Reaching this line means both elements were decoded, so the non-null assertions hold.
        return PlayerEvent.PlaylistTransition(from = from!!, to = to!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PlaylistTransition) {
        encoder.encodeStructure(descriptor) {
            // These serializer choices mirror the ones in deserialize, so encoded output can be
            // read back.
            encodeSerializableElement(descriptor, 0, PolymorphicSerializer(Source::class), value.from)
            encodeSerializableElement(
                descriptor,
                1,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                value.to
            )
        }
    }
}
