/*
 * Writes a DefaultBitmovinAdData by copying its mimeType, bitrate, minBitrate and maxBitrate into
 * a BitmovinAdDataSurrogate and encoding that with the surrogate's generated serializer. The
 * descriptor comes from the same serializer, so the declared shape matches what serialize emits.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads2.DefaultBitmovinAdData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BitmovinAdDataSerializer : KSerializer<DefaultBitmovinAdData> {
    override val descriptor: SerialDescriptor = BitmovinAdDataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing = TODO("Deserializing DefaultBitmovinAdData not implemented")

    override fun serialize(encoder: Encoder, value: DefaultBitmovinAdData) {
        val surrogate = with(value) {
            BitmovinAdDataSurrogate(mimeType, bitrate, minBitrate, maxBitrate)
        }
        encoder.encodeSerializableValue(BitmovinAdDataSurrogate.serializer(), surrogate)
    }
}
