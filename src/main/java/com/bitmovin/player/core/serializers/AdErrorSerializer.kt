/*
 * Converts PlayerEvent.AdError to and from a structure of four elements: adItem, code and message
 * are required, and adConfig is optional. The descriptor fixes element indices 0 to 3, and
 * deserialize and serialize address elements by those indices, so all three must change together.
 * Decoding reads the elements in any order, sets a bit in seenFlags for each one, and checks the
 * required bits before building the event. The file-level suppression lets the code use internal
 * kotlinx.serialization declarations such as PluginGeneratedSerialDescriptor, StringSerializer and
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdErrorSerializer : KSerializer<PlayerEvent.AdError> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdError", null, 4).apply {
            // The boolean is the optional flag; false means decoding fails when the element is
            // absent, and only adConfig is marked true.
            addElement("adItem", false)
            addElement("code", false)
            addElement("message", false)
            addElement("adConfig", true)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdError {
        descriptor.let { serialDesc ->
            var seenFlags = 0
            var adItem: AdItem? = null
            var code = 0
            var message: String? = null
            var adConfig: AdConfig? = null
            val compositeDecoder = decoder.beginStructure(serialDesc)
            while (true) {
                val index = compositeDecoder.decodeElementIndex(serialDesc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }
                    0 -> {
                        // A ContextualSerializer with no fallback looks up the AdItem serializer
                        // in the format's serializers module, so decoding fails if no contextual
                        // serializer for AdItem is registered there.
                        adItem = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, ContextualSerializer(AdItem::class, null, arrayOf()), adItem)
                        seenFlags = seenFlags or 1
                    }
                    1 -> {
                        code = compositeDecoder.decodeIntElement(serialDesc, 1)
                        seenFlags = seenFlags or 2
                    }
                    2 -> {
                        message = compositeDecoder.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, message)
                        seenFlags = seenFlags or 4
                    }
                    3 -> {
                        // The contextual lookup is tried first; if the module registers nothing
                        // for AdConfig, the polymorphic AdConfig serializer is used instead.
                        adConfig = compositeDecoder.decodeNullableSerializableElement(serialDesc, 3, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, arrayOf()), arrayOf()), adConfig)
                        seenFlags = seenFlags or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            compositeDecoder.endStructure(serialDesc)
            // adItem, code and message are required
            if (7 != (seenFlags and 7)) {
                // Example: input without code gives seenFlags 1 or 4 or 8 = 13, and 13 and 7 = 5,
                // which is not 7, so decoding throws here.
                throwMissingFieldException(seenFlags, 7, serialDesc)
            }
            // When bit 8 is unset, adConfig was absent and the event gets null.
            return PlayerEvent.AdError(adItem, code, message, if ((seenFlags and 8) == 0) null else adConfig)
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdError) {
        var composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AdItem::class, null, arrayOf()), value.adItem)
        composite.encodeIntElement(descriptor, 1, value.code)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.message)
        // shouldEncodeElementDefault is true when the format is set to encode defaults; otherwise
        // a null adConfig is left out, which its optional flag allows.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.adConfig != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, arrayOf()), arrayOf()), value.adConfig)
        }
        composite.endStructure(descriptor)
    }
}
