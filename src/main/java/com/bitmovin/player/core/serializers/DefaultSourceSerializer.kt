/*
 * Writes a player source as a SourceSurrogate that holds only its id and config; reading a source
 * back is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.playback.PlayerSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultSourceSerializer : KSerializer<PlayerSource> {
    /**
     * Reusing the surrogate's descriptor keeps the declared shape the same as what serialize
     * writes.
     */
    override val descriptor: SerialDescriptor = SourceSurrogate.serializer().descriptor

    /**
     * Always throws, so any format asked to decode a PlayerSource fails here.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing DefaultSource not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerSource) {
        val surrogate = SourceSurrogate(
            id = value.id,
            config = value.config,
        )

        encoder.encodeSerializableValue(SourceSurrogate.serializer(), surrogate)
    }
}
