/*
 * Encodes DefaultAdConfig by converting it with AdConfigHelper.toDefaultAdConfig into a
 * DefaultAdConfigSurrogate and writing that with the surrogate's generated serializer, whose
 * descriptor this object also reports. Decoding is not supported, and deserialize always throws
 * UnsupportedOperationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ad.DefaultAdConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdConfigSerializer : KSerializer<DefaultAdConfig> {

    override val descriptor: SerialDescriptor = DefaultAdConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): DefaultAdConfig {
        throw UnsupportedOperationException("Deserializing DefaultAdConfig is not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultAdConfig) {
        val adConfigSurrogate = AdConfigHelper.toDefaultAdConfig(value)
        encoder.encodeSerializableValue(DefaultAdConfigSurrogate.serializer(), adConfigSurrogate)
    }
}
