/*
 * Encodes and decodes SourceEvent.Load as a structure holding one required element, source. The
 * Source value goes through a ContextualSerializer: a serializer registered for Source in the
 * format's serializers module is used when present, and the polymorphic Source serializer
 * otherwise. Deserialize mirrors that lookup, so reading a value back works only when the format
 * can resolve a concrete Source type by one of those two routes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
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

@OptIn(InternalSerializationApi::class)
internal object SourceLoadEventSerializer : KSerializer<SourceEvent.Load> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Load", null, 1).apply {
            addElement("source", false)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.Load) {
        encoder.encodeStructure(descriptor) {
            // The same contextual serializer with polymorphic fallback must be used here and in
            // deserialize, or the written shape and the expected shape can differ.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                value.source
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Load {
        val composite = decoder.beginStructure(descriptor)
        var source: Source? = null
        // Bit mask of the elements that were present in the input
        var seen = 0

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // The earlier decoded source is passed as the old value, so if source appears
                    // more than once the decoder is given the previous result.
                    source = composite.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                        source
                    )
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // seen stays 0 when the input has no source element, which raises the missing-field error
        // before the non-null assertion below.
        if (seen != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SourceEvent.Load(
            source = source!!
        )
    }
}
