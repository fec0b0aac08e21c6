/*
 * Converts a SourceEvent.Warning to and from a structure holding a warning code at index 0 and a
 * message string at index 1. The code goes through SourceWarningCodeSerializer, and the message is
 * written as a plain string. deserialize accepts the two elements in any order and tracks them in
 * a two-bit mask. It throws a missing-field exception unless both arrived, and otherwise builds
 * the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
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
internal object SourceWarningSerializer : KSerializer<SourceEvent.Warning> {
    /**
     * Both elements are required; the indices given here must match the ones used by the element
     * calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Warning", null, 2).apply {
        addElement("code", false)
        addElement("message", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Warning) {
        encoder.encodeStructure(descriptor) {
            // The same SourceWarningCodeSerializer decodes the code, so its representation stays
            // symmetric between writing and reading.
            encodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, value.code)
            encodeStringElement(descriptor, 1, value.message)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Warning {
        val (code, message, seen) = decoder.decodeStructure(descriptor) {
            // Both variables start null; only the mask decides whether the input was complete.
            var code: SourceWarningCode? = null
            var message: String? = null
            var seen = 0

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        code = decodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, code)
                        seen = seen or 1
                    }
                    1 -> {
                        // A later duplicate message replaces an earlier one without changing the
                        // mask.
                        message = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            Triple(code, message, seen)
        }

        // Both "code" and "message" are required.
        if (seen and 3 != 3) {
            // Example: with only the message read, seen is 2, and 2 and 3 gives 2, not 3, so this
            // throws and lists "code" as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Both assertions hold because each bit is set only after its variable has been assigned a
        // decoded value.
        return SourceEvent.Warning(code!!, message!!)
    }
}
