/*
 * Converts AdManifestLoaded events to and from a three-element structure named after the event
 * class, with adConfig, adBreak and downloadTime at indices 0, 1 and 2. The descriptor fixes those
 * indices, and both deserialize and serialize address elements by them, so all three places must
 * change together. adConfig and adBreak go through contextual serializers that fall back to
 * polymorphic ones, so the format's serializers module must supply either a contextual serializer
 * or registered subtypes for them. Decoding records which elements it has seen in a bit mask and
 * rejects input that lacks either required element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent.AdManifestLoaded
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object AdManifestLoadedSerializer : KSerializer<AdManifestLoaded> {
    /**
     * The element count 3 must match the addElement calls below, and the order of those calls sets
     * the indices that decodeElementIndex returns and the encode calls use.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoaded", null, 3).apply {
        addElement("adConfig", false)
        // The true flag marks adBreak as optional, so it may be absent from the input; the false
        // flags on the other two match the required-field check in deserialize.
        addElement("adBreak", true)
        addElement("downloadTime", false)
    }

    override fun deserialize(decoder: Decoder): AdManifestLoaded {
        var adConfig: AdConfig? = null
        var adBreak: AdBreak? = null
        // Zero is only a placeholder here; the missing-field check ensures downloadTime was
        // actually read before it is used.
        var downloadTime = 0L
        // Bit mask of decoded elements: bit 0 (1) is adConfig, bit 1 (2) is adBreak, bit 2 (4) is
        // downloadTime.
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                // Elements may arrive in any order the format presents them, so each branch
                // decodes its own element and sets its own bit.
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    0 -> {
                        adConfig = decodeSerializableElement(descriptor, elementIndex, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()), adConfig)
                        seenElements = seenElements or 1
                    }
                    1 -> {
                        // the fallback serializer of the contextual one is the nullable polymorphic serializer
                        adBreak = decodeNullableSerializableElement(descriptor, elementIndex, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, emptyArray()), adBreak)
                        seenElements = seenElements or 2
                    }
                    2 -> {
                        downloadTime = decodeLongElement(descriptor, elementIndex)
                        seenElements = seenElements or 4
                    }
                    // DECODE_DONE ends the structure, and any other index outside 0 to 2 raises
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // adConfig (bit 0) and downloadTime (bit 2) are required
        if ((seenElements and 5) != 5) {
            // Example: input holding only adConfig and adBreak gives a mask of 3, and 3 and 5 is
            // 1, not 5, so this throws with downloadTime reported missing. If only adBreak is
            // absent, the mask is 5, the check passes and adBreak stays null.
            throwMissingFieldException(seenElements, 5, descriptor)
        }
        // The adConfig!! here cannot fail because bit 0 was checked above, while adBreak may
        // legitimately be null.
        return AdManifestLoaded(
            adConfig!!,
            adBreak,
            downloadTime,
        )
    }

    override fun serialize(encoder: Encoder, value: AdManifestLoaded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()), value.adConfig)
            // adBreak is written when it is not null, or when the format asks for defaults to be
            // encoded, in which case a null is written explicitly.
            if (shouldEncodeElementDefault(descriptor, 1) || value.adBreak != null) {
                encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, emptyArray()), value.adBreak)
            }
            encodeLongElement(descriptor, 2, value.downloadTime)
        }
    }
}
