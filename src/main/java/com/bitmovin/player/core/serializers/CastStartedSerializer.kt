/*
 * Converts PlayerEvent.CastStarted to and from a structure with a single string element,
 * deviceName, which may be null. serialize always writes the element, even when it is null.
 * deserialize loops over element indices until DECODE_DONE, records in seen whether the element
 * arrived, and fails on any unknown index or when the element is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object CastStartedSerializer : KSerializer<PlayerEvent.CastStarted> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStarted", null, 1).apply {
            // The element is required even though its value is nullable: an explicit null is
            // accepted, but an absent key is not.
            addElement("deviceName", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStarted) {
        encoder.beginStructure(descriptor).apply {
            // The element is written unconditionally, so a null deviceName is sent as an explicit
            // null rather than omitted.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.deviceName)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStarted {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var deviceName: String? = null
        var seen = 0
        decoding@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@decoding
                0 -> {
                    deviceName = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), deviceName)
                    // seen is 1 once the element has been read, whether its value was a string or
                    // null.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The element is required, so input that has no deviceName throws here even though null
        // itself is allowed.
        if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
        return PlayerEvent.CastStarted(deviceName)
    }
}
