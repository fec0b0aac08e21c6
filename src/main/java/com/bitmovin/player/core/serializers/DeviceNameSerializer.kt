/*
 * Converts a device name to and from a structure with one required string element, name, at index
 * 0. Decoding reads fields until the end marker, records whether name appeared, and fails with a
 * missing-field exception before the value is wrapped back into a device name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.DeviceDescription.DeviceName
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object DeviceNameSerializer : KSerializer<DeviceName> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.DeviceDescription.DeviceName") {
        element<String>("name")
    }

    override fun serialize(encoder: Encoder, value: DeviceName) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): DeviceName = decoder.decodeStructure(descriptor) {
        var name: String? = null
        var seen = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    name = decodeStringElement(descriptor, 0)
                    // Setting seen to 1 rather than adding to it means a name that occurs twice
                    // still passes the check below, keeping the last value read.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // With no name field the flag stays 0, so the helper throws, naming the missing element,
        // and name!! is never reached with null.
        if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
        DeviceName(name!!)
    }
}
