/*
 * Converts the SourceAdded player event to and from a two-element structure holding the added
 * Source and its index. Decoding requires both elements, tracked in a two-bit mask, and encoding
 * always writes both. The Source goes through a contextual serializer that falls back to
 * polymorphic serialization of Source.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceAddedSerializer : KSerializer<PlayerEvent.SourceAdded> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceAdded", null, 2).apply {
            addElement("source", false)
            addElement("index", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.SourceAdded {
        val composite = decoder.beginStructure(descriptor)
        var source: Source? = null
        var index = 0
        // Bit n is set once element n has been read.
        var seenMask = 0
        var decoding = true
        while (decoding) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    // The contextual serializer uses a Source serializer registered in the
                    // decoder's serializers module if there is one, else the polymorphic fallback,
                    // which needs the concrete Source subclass registered for polymorphism.
                    source = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                        source,
                    )
                    seenMask = seenMask or 1
                }
                1 -> {
                    index = composite.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // Both bits must be set; input carrying only index leaves the mask at 2, and the exception
        // names source as missing. Because index is required too, its starting value of 0 is never
        // returned on its own.
        if ((seenMask and 3) != 3) {
            throwMissingFieldException(seenMask, 3, descriptor)
        }
        // The mask check above guarantees source was read, so source!! sees the decoded value.
        return PlayerEvent.SourceAdded(source!!, index)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceAdded) {
        encoder.encodeStructure(descriptor) {
            // Encoding uses the same contextual-with-polymorphic-fallback serializer as decoding,
            // so a Source takes the same path in both directions.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                value.source,
            )
            encodeIntElement(descriptor, 1, value.index)
        }
    }
}
