/*
 * Writes ScteMessage values by copying key, value and type into a ScteMessageSurrogate and
 * encoding that surrogate with its own serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.scte.ScteMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ScteMessageSerializer : KSerializer<ScteMessage> {

    /**
     * This is the surrogate's descriptor, so it describes exactly what serialize emits.
     */
    override val descriptor = ScteMessageSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        error("Deserializing ScteMessageSurrogate not implemented")
    }

    override fun serialize(encoder: Encoder, value: ScteMessage) {
        encoder.encodeSerializableValue(
            ScteMessageSurrogate.serializer(),
            ScteMessageSurrogate(value.key, value.value, value.type),
        )
    }
}
