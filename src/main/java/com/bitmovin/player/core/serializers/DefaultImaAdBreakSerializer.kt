/*
 * Encodes DefaultImaAdBreak by copying its fields into an ImaAdBreakSurrogate and writing that
 * surrogate with its generated serializer. Decoding is not supported and always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ima.DefaultImaAdBreak
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdBreakSerializer : KSerializer<DefaultImaAdBreak> {
    /**
     * The surrogate's descriptor is reused so that the declared shape matches what serialize
     * actually writes.
     */
    override val descriptor = ImaAdBreakSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DefaultImaAdBreak) {
        // The constructor arguments are positional, so they must follow the surrogate's parameter
        // order.
        val surrogate = ImaAdBreakSurrogate(value.replaceContentDuration, value.id, value.scheduleTime,
            value.fallbackTags, value.position, value.skippableAfter, value.tag, value.currentFallbackIndex,
            value.ads)
        encoder.encodeSerializableValue(ImaAdBreakSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): DefaultImaAdBreak {
        throw IllegalAccessException("Deserializing DefaultImaAdBreak is not implemented")
    }
}
