/*
 * Hand-written serializer for SourceEvent.DrmDataParsed that follows the plugin's generated
 * pattern. It uses a one-element descriptor whose only element is "data", and that element is
 * encoded and decoded through a ContextualSerializer for DrmData, so the format's serializers
 * module must supply a DrmData serializer. The file-level suppression makes the library-internal
 * PluginGeneratedSerialDescriptor and throwMissingFieldException reachable. Decoding reads element
 * indices until DECODE_DONE and then requires that "data" was seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.model.drm.DrmData
import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object DrmDataParsedSerializer : KSerializer<SourceEvent.DrmDataParsed> {
    /**
     * The serial name is the event's full class name, and the element count is 1.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.DrmDataParsed",
        null,
        1,
    ).apply {
        // The false marks "data" as required, so missing it is an error.
        addElement("data", false)
    }

    override fun serialize(
        encoder: Encoder,
        value: SourceEvent.DrmDataParsed,
    ) {
        val composite = encoder.beginStructure(descriptor)
        // ContextualSerializer resolves the DrmData serializer from the encoder's
        // serializersModule at run time.
        composite.encodeSerializableElement(descriptor, 0, ContextualSerializer(DrmData::class), value.data)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.DrmDataParsed {
        // hasData records whether "data" was seen, and data holds its value.
        var hasData = false
        var data: DrmData? = null

        descriptor.run {
            val dec = decoder.beginStructure(this)
            // The first index is read before the loop, and each pass reads the next index at its
            // end.
            var index = dec.decodeElementIndex(this)

            do {
                if (index == CompositeDecoder.DECODE_DONE) {
                    break
                }
                when (index) {
                    0 -> {
                        // The previous value is passed in. It is null unless "data" appeared
                        // earlier, and a repeated "data" replaces the earlier value.
                        data = dec.decodeSerializableElement(
                            this,
                            0,
                            ContextualSerializer(DrmData::class),
                            data,
                        ) as DrmData
                        hasData = true
                    }
                    else -> throw UnknownFieldException(index)
                }

                index = dec.decodeElementIndex(this)
            } while (true)

            // endStructure comes after DECODE_DONE so the decoder can close the structure.
            dec.endStructure(this)
        }

        if (!hasData) {
            // With input {}, the seen mask 0 against the required mask 1 reports element 0,
            // "data", as missing.
            throwMissingFieldException(0, 1, descriptor)
        }

        // hasData is only set after data gets a non-null value.
        return SourceEvent.DrmDataParsed(data!!)
    }
}
