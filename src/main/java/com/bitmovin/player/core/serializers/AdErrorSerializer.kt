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

    /**
     * The four elements follow the constructor order. adItem, code and message are required, and
     * only adConfig is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdError", null, 4).apply {
            addElement("adItem", false)
            addElement("code", false)
            addElement("message", false)
            addElement("adConfig", true)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdError {
        descriptor.let { _c ->
            var _flags = 0
            var adItem: AdItem? = null
            var code = 0
            var message: String? = null
            var adConfig: AdConfig? = null
            val _cmp = decoder.beginStructure(_c)
            while (true) {
                val _ix = _cmp.decodeElementIndex(_c)
                when (_ix) {
                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }
                    0 -> {
                        // adItem has no fallback, so the format's serializers module must register
                        // a contextual AdItem serializer.
                        adItem = _cmp.decodeNullableSerializableElement(_c, 0, ContextualSerializer(AdItem::class, null, arrayOf()), adItem)
                        _flags = _flags or 1
                    }
                    1 -> {
                        code = _cmp.decodeIntElement(_c, 1)
                        _flags = _flags or 2
                    }
                    2 -> {
                        message = _cmp.decodeNullableSerializableElement(_c, 2, StringSerializer, message)
                        _flags = _flags or 4
                    }
                    3 -> {
                        // Uses the module's contextual AdConfig serializer if one is registered.
                        // Otherwise it uses the given fallback built over the polymorphic AdConfig
                        // serializer.
                        adConfig = _cmp.decodeNullableSerializableElement(_c, 3, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, arrayOf()), arrayOf()), adConfig)
                        _flags = _flags or 8
                    }
                    else -> throw UnknownFieldException(_ix)
                }
            }
            _cmp.endStructure(_c)
            // adItem, code and message are required
            if (7 != (_flags and 7)) {
                throwMissingFieldException(_flags, 7, _c)
            }
            // adConfig becomes null unless its element was read.
            return PlayerEvent.AdError(adItem, code, message, if ((_flags and 8) == 0) null else adConfig)
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdError) {
        var composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AdItem::class, null, arrayOf()), value.adItem)
        composite.encodeIntElement(descriptor, 1, value.code)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.message)
        // A null adConfig is left out unless the format asks for defaults to be encoded. Decoding
        // then restores it as null.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.adConfig != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, arrayOf()), arrayOf()), value.adConfig)
        }
        composite.endStructure(descriptor)
    }
}
