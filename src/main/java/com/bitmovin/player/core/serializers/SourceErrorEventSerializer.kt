/*
 * Encodes and decodes SourceEvent.Error as a two-element structure: code, written through
 * SourceErrorCodeSerializer, and message, written as a plain string. Deserialize reads elements in
 * whatever order the input gives them. It tracks which ones arrived in a bit mask and builds the
 * event only once both are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SourceErrorEventSerializer : KSerializer<SourceEvent.Error> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Error", null, 2).apply {
            addElement("code", false)
            addElement("message", false)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.Error) {
        encoder.encodeStructure(descriptor) {
            // Indexes 0 and 1 must match the addElement order in the descriptor, because
            // deserialize maps the same indexes back to code and message.
            encodeSerializableElement(descriptor, 0, SourceErrorCodeSerializer, value.code)
            encodeStringElement(descriptor, 1, value.message)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Error {
        val composite = decoder.beginStructure(descriptor)
        var code: SourceErrorCode? = null
        var message: String? = null
        // Bit mask of the elements that were present in the input
        var seen = 0

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    code = composite.decodeSerializableElement(descriptor, index, SourceErrorCodeSerializer, code)
                    seen = seen or 1
                }
                1 -> {
                    message = composite.decodeStringElement(descriptor, index)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // Bit 1 marks code and bit 2 marks message, so both together give 3. For example, an input
        // with only code yields seen = 1; 1 and 3 is 1, so the missing-field error reports message
        // as absent.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check guarantees that both values were decoded, so the non-null assertions
        // hold. The last two constructor arguments are passed as null because serialize never
        // writes them.
        return SourceEvent.Error(code!!, message!!, null, null)
    }
}
