/*
 * Converts HlsConfig to and from a structure with one optional element, interstitialsConfig.
 * serialize leaves the element out when it equals a freshly constructed InterstitialsConfig(),
 * unless the format asks for defaults. deserialize recreates that default when the element is
 * absent. The element goes through a ContextualSerializer with no fallback, so the format's
 * serializers module must supply a serializer for InterstitialsConfig.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.HlsConfig
import com.bitmovin.player.api.advertising.interstitials.InterstitialsConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object HlsConfigSerializer : KSerializer<HlsConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.HlsConfig", null, 1).apply {
            // The element is optional, so its absence is allowed and never reported as a missing
            // field.
            addElement("interstitialsConfig", true)
        }

    override fun serialize(encoder: Encoder, value: HlsConfig) {
        encoder.beginStructure(descriptor).apply {
            // The comparison relies on InterstitialsConfig equality. For example, a config built
            // with all constructor defaults is omitted from the output.
            if (shouldEncodeElementDefault(descriptor, 0) || value.interstitialsConfig != InterstitialsConfig()) {
                encodeSerializableElement(descriptor, 0, ContextualSerializer(InterstitialsConfig::class), value.interstitialsConfig)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): HlsConfig {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var interstitialsConfig: InterstitialsConfig? = null
        var seen = 0
        decoding@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> break@decoding
                0 -> {
                    interstitialsConfig = compositeDecoder.decodeSerializableElement(descriptor, 0, ContextualSerializer(InterstitialsConfig::class), interstitialsConfig)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // When seen is 0, the default that serialize omits is rebuilt. Otherwise, the decoded
        // value is used.
        return HlsConfig(if (seen == 0) InterstitialsConfig() else interstitialsConfig!!)
    }
}
