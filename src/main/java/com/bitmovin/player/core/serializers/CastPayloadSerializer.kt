/*
 * Converts CastPayload to and from a structure of two required elements: currentTime as a double
 * at index 0 and deviceName as a nullable string at index 1. Decoding accepts the elements in any
 * order, sets a bit in seenFlags for each one, and fails unless both appeared. Encoding always
 * writes both, in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object CastPayloadSerializer : KSerializer<CastPayload> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.data.CastPayload", null, 2).apply {
        addElement("currentTime", false)
        addElement("deviceName", false)
    }

    override fun deserialize(decoder: Decoder): CastPayload {
        descriptor.let { serialDesc ->
            val compositeDecoder = decoder.beginStructure(serialDesc)
            // Bit 1 marks currentTime and bit 2 marks deviceName.
            var seenFlags = 0
            var currentTime = 0.0
            var deviceName: String? = null
            while (true) {
                val index = compositeDecoder.decodeElementIndex(serialDesc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }
                    0 -> {
                        currentTime = compositeDecoder.decodeDoubleElement(serialDesc, 0)
                        seenFlags = seenFlags or 1
                    }
                    1 -> {
                        // deviceName may be an explicit null, but the element itself must be
                        // present.
                        deviceName = compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, deviceName)
                        seenFlags = seenFlags or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            compositeDecoder.endStructure(serialDesc)
            if (3 != (seenFlags and 3)) {
                // Example: input with only currentTime gives seenFlags 1, and 1 and 3 = 1, not 3,
                // so this throws a missing-field error that names deviceName.
                throwMissingFieldException(seenFlags, 3, serialDesc)
            }
            return CastPayload(currentTime, deviceName)
        }
    }

    override fun serialize(encoder: Encoder, value: CastPayload) {
        var composite = encoder.beginStructure(descriptor)
        composite.encodeDoubleElement(descriptor, 0, value.currentTime)
        // A null deviceName is written as an explicit null, so decoding still finds the required
        // element.
        composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.deviceName)
        composite.endStructure(descriptor)
    }
}
