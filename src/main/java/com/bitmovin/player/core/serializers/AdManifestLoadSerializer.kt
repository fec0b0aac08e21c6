/*
 * Converts PlayerEvent.AdManifestLoad to and from a two-element structure: a required adConfig and
 * an optional, nullable adBreak. Both values go through ContextualSerializer, which uses the
 * serializer registered for that class in the format's serializers module and otherwise falls back
 * to a PolymorphicSerializer. In deserialize, a bitmask in seen records which elements arrived.
 * Only adConfig is enforced. A missing adBreak becomes null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdManifestLoadSerializer : KSerializer<PlayerEvent.AdManifestLoad> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoad", null, 2).apply {
            addElement("adConfig", false)
            // Marked optional, so encoders may leave it out and decoders accept its absence.
            addElement("adBreak", true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PlayerEvent.AdManifestLoad) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), arrayOf()), value.adConfig)
            // A null adBreak is written only when the format asks for default values to be
            // encoded; otherwise it is omitted entirely.
            if (shouldEncodeElementDefault(descriptor, 1) || value.adBreak != null) {
                // The nullable polymorphic fallback is cast to KSerializer<AdBreak> so the
                // contextual wrapper fits encodeNullableSerializableElement while still allowing
                // an explicit null.
                encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, arrayOf()), value.adBreak)
            }
            endStructure(descriptor)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PlayerEvent.AdManifestLoad {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var adConfig: AdConfig? = null
        var adBreak: AdBreak? = null
        // Bit 1 marks adConfig and bit 2 marks adBreak. For example, if both arrive, seen is 3; if
        // only adConfig arrives, seen is 1.
        var seen = 0
        decoding@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@decoding
                0 -> {
                    adConfig = compositeDecoder.decodeSerializableElement(descriptor, 0, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), arrayOf()), adConfig)
                    seen = seen or 1
                }
                1 -> {
                    adBreak = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, arrayOf()), adBreak)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Only bit 1 is required. If only adBreak arrived, seen is 2, 2 and 1 gives 0, and this
        // throws.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // The check above guarantees adConfig was decoded, so the non-null assertion holds. If bit
        // 2 is unset, adBreak falls back to null, which is the same value that serialize omits.
        return PlayerEvent.AdManifestLoad(adConfig!!, if ((seen and 2) == 0) null else adBreak)
    }
}
