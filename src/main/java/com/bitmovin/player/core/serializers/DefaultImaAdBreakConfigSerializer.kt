/*
 * Serializes any AdBreakConfigBase by copying its six fields into a
 * DefaultImaAdBreakConfigSurrogate and delegating to that class's generated serializer. The output
 * shape and serial name therefore follow the surrogate, and decoding always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ima.AdBreakConfigBase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdBreakConfigSerializer : KSerializer<AdBreakConfigBase> {

    /**
     * The descriptor is taken from the surrogate so that it matches exactly what serialize writes.
     */
    override val descriptor = DefaultImaAdBreakConfigSurrogate.serializer().descriptor

    // Deserialization is not supported for this class
    override fun deserialize(decoder: Decoder): AdBreakConfigBase {
        throw UnsupportedOperationException("Deserializing DefaultImaAdBreakConfig is not implemented")
    }

    override fun serialize(encoder: Encoder, value: AdBreakConfigBase) {
        // Only these six properties are copied. Anything else the concrete AdBreakConfigBase
        // carries is left out of the output.
        val surrogate = DefaultImaAdBreakConfigSurrogate(
            replaceContentDuration = value.replaceContentDuration,
            id = value.id,
            fallbackTags = value.fallbackTags,
            position = value.position,
            skippableAfter = value.skippableAfter,
            tag = value.tag
        )
        encoder.encodeSerializableValue(DefaultImaAdBreakConfigSurrogate.serializer(), surrogate)
    }
}
