/*
 * Encodes DrmData as a two-element structure, with the data bytes at index 0 and the type at index
 * 1. Decoding reads elements in whatever order the format returns them. The file-level suppression
 * gives access to the library's internal missing-field helper. Decoding records which elements
 * arrived in a bit mask and rejects input that lacks either one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.model.drm.DrmData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

object DrmDataSerializer : KSerializer<DrmData> {

    /**
     * The order of elements in this block sets indices 0 and 1, and both deserialize and serialize
     * address the elements by these numbers.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.drm.DrmData") {
        element("data", ByteArraySerializer().descriptor)
        element("type", serializer<DrmData.Type>().descriptor)
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): DrmData {
        var data: ByteArray? = null
        var type: DrmData.Type? = null
        // Bit value 1 marks data as seen and bit value 2 marks type as seen, so 3 means both
        // arrived. For example, input holding only data leaves the mask at 1 and fails below.
        var seenMask = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        data = decodeSerializableElement(descriptor, 0, ByteArraySerializer(), data)
                        seenMask = seenMask or 1
                    }

                    1 -> {
                        type = decodeSerializableElement(descriptor, 1, serializer<DrmData.Type>(), type)
                        seenMask = seenMask or 2
                    }

                    // Decoding stops when the format reports no further elements. Any index other
                    // than 0 or 1 throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Both elements are required
        if (seenMask != 3) {
            // The seen mask is compared with the required mask 3 to report which element is
            // absent, so decoding never returns a half-filled DrmData.
            throwMissingFieldException(seenMask, 3, descriptor)
        }
        // The non-null assertions hold because the mask check above ensures that both elements
        // were decoded.
        return DrmData(data!!, type!!)
    }

    override fun serialize(encoder: Encoder, value: DrmData) {
        // Both elements are always written, in index order, because neither element has a default.
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ByteArraySerializer(), value.data)
            encodeSerializableElement(descriptor, 1, serializer<DrmData.Type>(), value.type)
        }
    }
}
