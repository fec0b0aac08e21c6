/*
 * Reads and writes the AdQuartile player event as a one-element structure whose only field,
 * quartile, holds an AdQuartile enum value. Both directions build an enum serializer from
 * AdQuartile.values() under the enum's class name, so the enum is encoded the way the library
 * encodes plain enums, which in JSON is by entry name. Decoding loops over element indices until
 * the decoder signals the end, and it refuses unknown indices and a missing quartile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.PlayerEvent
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
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdQuartileSerializer : KSerializer<PlayerEvent.AdQuartile> {
    /**
     * The false flag makes quartile required, which matches the check after decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdQuartile", null, 1).apply {
        addElement("quartile", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdQuartile {
        var quartile: AdQuartile? = null
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    0 -> {
                        quartile = decodeSerializableElement(descriptor, elementIndex, createSimpleEnumSerializer("com.bitmovin.player.api.advertising.AdQuartile", AdQuartile.values()), quartile)
                        // There is only one element, so the mask is simply set to 1 instead of
                        // being or-ed.
                        seenElements = 1
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // quartile is required
        if (seenElements != 1) {
            // An empty structure leaves seenElements at 0, so this throws with quartile reported
            // missing.
            throwMissingFieldException(seenElements, 1, descriptor)
        }
        return PlayerEvent.AdQuartile(
            quartile!!,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdQuartile) {
        encoder.encodeStructure(descriptor) {
            // This uses the same enum serializer as deserialize, so any value written here decodes
            // back to the same constant.
            encodeSerializableElement(descriptor, 0, createSimpleEnumSerializer("com.bitmovin.player.api.advertising.AdQuartile", AdQuartile.values()), value.quartile)
        }
    }
}
