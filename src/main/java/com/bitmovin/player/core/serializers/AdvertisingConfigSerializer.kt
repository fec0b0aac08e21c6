/*
 * Serializes an AdvertisingConfig by copying it into an AdvertisingConfigSurrogate and letting the
 * surrogate's serializer write the structure, so the surrogate defines the encoded shape.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdvertisingConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdvertisingConfigSerializer : KSerializer<AdvertisingConfig> {
    /**
     * The descriptor is taken from the surrogate so that the declared shape matches what serialize
     * writes.
     */
    override val descriptor: SerialDescriptor = AdvertisingConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AdvertisingConfig) {
        // schedule is wrapped in a ScheduleSurrogate, while imaUiElements is passed through
        // unchanged.
        encoder.encodeSerializableValue(
            AdvertisingConfigSurrogate.serializer(),
            AdvertisingConfigSurrogate(ScheduleSurrogate(value.schedule), value.imaUiElements)
        )
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing AdvertisingConfig not implemented")
    }
}
