/*
 * Encodes and decodes LoadErrorFallbackConfig.HttpStatusCode as a structure with a single required
 * element, statusCodes, which is a list of Ints. Both directions refer to that element as index 0
 * of the hand-built descriptor, so the index order there must match the code below. Decoding loops
 * over element indexes until the decoder reports it is done and records whether the list was seen.
 * It fails with a missing-field error if the list was not seen.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LoadErrorFallbackConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object HttpStatusCodeSerializer : KSerializer<LoadErrorFallbackConfig.HttpStatusCode> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.LoadErrorFallbackConfig.HttpStatusCode", null, 1).apply {
            // Passing false marks the element as not optional, and the missing-field check in
            // deserialize enforces that.
            addElement("statusCodes", false)
        }

    override fun serialize(encoder: Encoder, value: LoadErrorFallbackConfig.HttpStatusCode) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ListSerializer(Int.serializer()), value.statusCodes)
        }
    }

    override fun deserialize(decoder: Decoder): LoadErrorFallbackConfig.HttpStatusCode {
        val composite = decoder.beginStructure(descriptor)
        var statusCodes: List<Int>? = null
        // Bit mask of the elements that were present in the input
        var seen = 0

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    statusCodes = composite.decodeSerializableElement(
                        descriptor,
                        index,
                        ListSerializer(Int.serializer()),
                        statusCodes
                    )
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // With one required element the expected mask is 1; an input without statusCodes leaves
        // seen at 0 and throws here.
        if (seen != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return LoadErrorFallbackConfig.HttpStatusCode(statusCodes!!)
    }
}
