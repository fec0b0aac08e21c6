/*
 * Encodes and decodes an AdSkipped event whose only element, the skipped ad, is optional and
 * nullable. Both directions resolve the Ad serializer the same way. A contextual serializer
 * registered for Ad in the format's module is used if there is one; otherwise a nullable
 * polymorphic serializer for Ad is used, which needs the concrete Ad subtype registered in that
 * module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object AdSkippedSerializer : KSerializer<PlayerEvent.AdSkipped> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdSkipped") {
        element<Ad?>("ad", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdSkipped) {
        encoder.encodeStructure(descriptor) {
            // A null ad is written only when the format asks for default values to be encoded;
            // otherwise the element is left out entirely.
            if (shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    // Contextual lookup with a nullable polymorphic fallback
                    ContextualSerializer(
                        Ad::class,
                        PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                        emptyArray(),
                    ),
                    value.ad,
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdSkipped =
        decoder.decodeStructure(descriptor) {
            // The ad stays null when its element is absent, so a missing ad and an explicit null
            // decode to the same event.
            var ad: Ad? = null

            loop@ while (true) {
                // Any index other than 0 throws, so fields the decoder reports beyond the ad are
                // rejected rather than skipped.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    // The current value is handed over as the previous value, so a repeated ad
                    // element is decoded again over the earlier result.
                    0 -> ad = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(
                            Ad::class,
                            PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                            emptyArray(),
                        ),
                        ad,
                    )
                    else -> throw UnknownFieldException(index)
                }
            }

            PlayerEvent.AdSkipped(ad)
        }
}
