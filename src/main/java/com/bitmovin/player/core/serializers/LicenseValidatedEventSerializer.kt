/*
 * Converts a LicenseValidated event to and from a structure holding a single required data
 * element. The data element goes through a ContextualSerializer for LicenseData, so the concrete
 * serializer is looked up at run time in the serializers module of the encoder or decoder in use.
 * Both directions fail when that module has no entry for LicenseData. Deserialize flags the
 * arrival of data and refuses to build the event without it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.LicenseValidated
import com.bitmovin.player.api.event.data.LicenseData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object LicenseValidatedEventSerializer : KSerializer<LicenseValidated> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.LicenseValidated") {
        // A contextual descriptor only names the class; the actual element layout depends on the
        // module that supplies the LicenseData serializer.
        element("data", ContextualSerializer(LicenseData::class).descriptor)
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): LicenseValidated {
        var data: LicenseData? = null
        // Bit i is set once element i has been read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        data = decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = ContextualSerializer(LicenseData::class),
                            previousValue = data,
                        )
                        // With a single element only bit 1 is needed, so plain assignment replaces
                        // the usual or-ing.
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // An empty structure leaves seen at 0 and is reported with data as the missing field.
        if (seen != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return LicenseValidated(
            data = data!!,
        )
    }

    override fun serialize(encoder: Encoder, value: LicenseValidated) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(
                serializer = ContextualSerializer(LicenseData::class),
                descriptor = descriptor,
                index = 0,
                value = value.data,
            )
        }.endStructure(descriptor)
    }
}
