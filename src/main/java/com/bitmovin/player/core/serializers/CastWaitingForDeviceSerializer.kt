/*
 * Serializes the CastWaitingForDevice event as a structure with one required element, castPayload.
 * The payload goes through a ContextualSerializer with no fallback, so its actual serializer comes
 * from the serializers module of the format in use. Without a contextual registration for
 * CastPayload, both directions fail. Deserialize reads elements until the end marker, records
 * whether castPayload appeared and builds the event only when it did.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.CastWaitingForDevice
import com.bitmovin.player.api.event.data.CastPayload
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
internal object CastWaitingForDeviceSerializer : KSerializer<CastWaitingForDevice> {
    /**
     * The false flag declares castPayload required, and the seenElements check after the loop
     * enforces this.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastWaitingForDevice", null, 1).apply {
        addElement("castPayload", false)
    }

    override fun deserialize(decoder: Decoder): CastWaitingForDevice {
        var castPayload: CastPayload? = null
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    0 -> {
                        castPayload = decodeSerializableElement(descriptor, elementIndex, ContextualSerializer(CastPayload::class, null, emptyArray()), castPayload)
                        // There is only one element to track, so the mask is set to 1 directly.
                        seenElements = 1
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // castPayload is required
        if (seenElements != 1) {
            // This is reached when the input has no castPayload element; for example, an empty
            // structure leaves seenElements at 0.
            throwMissingFieldException(seenElements, 1, descriptor)
        }
        // The castPayload!! here cannot fail, since seenElements becomes 1 only after castPayload
        // has been assigned.
        return CastWaitingForDevice(
            castPayload!!,
        )
    }

    override fun serialize(encoder: Encoder, value: CastWaitingForDevice) {
        encoder.encodeStructure(descriptor) {
            // This uses the same contextual lookup as deserialize, so both directions resolve to
            // one serializer.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(CastPayload::class, null, emptyArray()), value.castPayload)
        }
    }
}
