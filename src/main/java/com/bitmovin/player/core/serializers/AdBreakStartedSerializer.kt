/*
 * Serializes PlayerEvent.AdBreakStarted as a structure whose single optional "adBreak" element may
 * be null. deserialize loops over element indices until DECODE_DONE and builds the event from
 * whatever was read. serialize emits the element only for a non-null ad break unless the format
 * encodes defaults. AdBreak values use a ContextualSerializer that falls back to a nullable
 * PolymorphicSerializer, so subtypes resolve through the format's serializers module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@Suppress("UNCHECKED_CAST")
internal object AdBreakStartedSerializer : KSerializer<PlayerEvent.AdBreakStarted> {

    /**
     * The descriptor's serial name and its optional "adBreak" element define the serial form that
     * both deserialize and serialize follow.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdBreakStarted") {
        element(
            "adBreak",
            ContextualSerializer(
                AdBreak::class,
                PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                emptyArray()
            ).descriptor,
            isOptional = true
        )
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdBreakStarted =
        decoder.decodeStructure(descriptor) {
            // If no "adBreak" element is read, hasAdBreak stays false and the event is built with
            // null.
            var adBreak: AdBreak? = null
            var hasAdBreak = false

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The same contextual serializer as in the descriptor is built again here,
                        // so its fallback must match the one used by serialize.
                        adBreak = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(
                                AdBreak::class,
                                PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                                emptyArray()
                            ),
                            adBreak
                        )
                        hasAdBreak = true
                    }
                    // Decoding ends at DECODE_DONE, and any other index throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }

            PlayerEvent.AdBreakStarted(if (hasAdBreak) adBreak else null)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdBreakStarted) =
        encoder.encodeStructure(descriptor) {
            // A null ad break is omitted unless shouldEncodeElementDefault reports that the format
            // writes defaults.
            if (shouldEncodeElementDefault(descriptor, 0) || value.adBreak != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(
                        AdBreak::class,
                        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                        emptyArray()
                    ),
                    value.adBreak
                )
            }
        }
}
