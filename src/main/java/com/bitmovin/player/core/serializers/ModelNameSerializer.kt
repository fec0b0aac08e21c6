/*
 * Encodes DeviceDescription.ModelName as a structure with a single string element, "name", and
 * decodes it back. Unknown element indices are rejected, and so is input without a name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.DeviceDescription
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object ModelNameSerializer : KSerializer<DeviceDescription.ModelName> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.bitmovin.player.api.DeviceDescription.ModelName"
    ) {
        element<String>("name")
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): DeviceDescription.ModelName = decoder.decodeStructure(descriptor) {
        // Null marks that no name has been read yet. The loop can only ever assign a non-null
        // string, so null after the loop means the element was absent.
        var name: String? = null

        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                // If the decoder yields index 0 more than once, the last value read is kept.
                0 -> name = decodeStringElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        // An empty structure ends the loop with name still null, so this throws
        // MissingFieldException listing "name" under the ModelName serial name.
        if (name == null) {
            throw MissingFieldException(listOf(descriptor.getElementName(0)), descriptor.serialName)
        }

        DeviceDescription.ModelName(name)
    }

    /**
     * The single element is always written at index 0, the only index deserialize accepts.
     */
    override fun serialize(encoder: Encoder, value: DeviceDescription.ModelName) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.name)
    }
}
