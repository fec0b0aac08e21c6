/*
 * Serializes the Impression event as a single-element structure whose element, data, is an
 * ImpressionData resolved contextually. The ContextualSerializer has no fallback, so the format's
 * serializers module must supply the ImpressionData serializer for either direction to work.
 * Deserialize loops over element indices until DECODE_DONE, throwing on any index other than 0. It
 * then requires that data was seen before constructing the event.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.Impression
import com.bitmovin.player.api.event.data.ImpressionData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ImpressionSerializer : KSerializer<Impression> {
    /**
     * The false flag declares data required, and the seenElements check enforces this.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Impression", null, 1).apply {
        addElement("data", false)
    }

    override fun deserialize(decoder: Decoder): Impression {
        var data: ImpressionData? = null
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    0 -> {
                        data = decodeSerializableElement(descriptor, elementIndex, ContextualSerializer(ImpressionData::class, null, emptyArray()), data)
                        // Setting the mask to 1 marks data as seen, since there is no other
                        // element to track.
                        seenElements = 1
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // data is required
        if (seenElements != 1) {
            // Throws a missing-field error when the input structure closes without a data element,
            // leaving seenElements at 0.
            throwMissingFieldException(seenElements, 1, descriptor)
        }
        return Impression(
            data!!,
        )
    }

    override fun serialize(encoder: Encoder, value: Impression) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(ImpressionData::class, null, emptyArray()), value.data)
        }
    }
}
