/*
 * Converts PlayerEvent.AdFinished to and from a structure with one optional element, ad, at index
 * 0. Decoding reads the element if it is present and otherwise yields an event with a null ad.
 * Encoding writes ad only when it is non-null or when the format asks for default values. The Ad
 * serializer is chosen at runtime: a contextual serializer registered in the format's module if
 * there is one, and otherwise a polymorphic one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object AdFinishedSerializer : KSerializer<PlayerEvent.AdFinished> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.AdFinished",
            null,
            1
        ).apply {
            // true marks ad as optional, so an empty structure decodes without a missing-field
            // error.
            addElement("ad", true)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdFinished {
        descriptor.let { serialDesc ->
            var seenFlags = 0
            var ad: Ad? = null
            val compositeDecoder = decoder.beginStructure(serialDesc)
            while (true) {
                val index = compositeDecoder.decodeElementIndex(serialDesc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }
                    0 -> {
                        // Contextual lookup comes first, with the polymorphic Ad serializer as the
                        // fallback when the module registers none.
                        ad = compositeDecoder.decodeNullableSerializableElement(
                            serialDesc,
                            0,
                            ContextualSerializer(
                                Ad::class,
                                PolymorphicSerializer(Ad::class, arrayOf()),
                                arrayOf()
                            ),
                            ad
                        )
                        seenFlags = seenFlags or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            compositeDecoder.endStructure(serialDesc)
            // Bit 1 shows whether ad appeared; for example, an empty structure leaves seenFlags at
            // 0 and gives AdFinished(null).
            return PlayerEvent.AdFinished(if ((seenFlags and 1) == 0) null else ad)
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdFinished) {
        var composite = encoder.beginStructure(descriptor)
        // A null ad is skipped unless the format is configured to encode default values.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    Ad::class,
                    PolymorphicSerializer(Ad::class, arrayOf()),
                    arrayOf()
                ),
                value.ad
            )
        }
        composite.endStructure(descriptor)
    }
}
