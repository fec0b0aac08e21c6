package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Durations are carried as strings. For example, from 12.5 and to 30.0 encode as "12.5" and
 * "30.0".
 */
internal object DurationChangedSerializer : KSerializer<SourceEvent.DurationChanged> {
    /**
     * The descriptor is the surrogate's, so the schema matches what is actually encoded.
     */
    override val descriptor: SerialDescriptor = DurationChangedSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SourceEvent.DurationChanged =
        decoder.decodeSerializableValue(DurationChangedSurrogate.serializer()).let {
            SourceEvent.DurationChanged(
                it.from.toDouble(),
                it.to.toDouble(),
            )
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.DurationChanged) {
        encoder.encodeSerializableValue(
            DurationChangedSurrogate.serializer(),
            DurationChangedSurrogate(value.from.toString(), value.to.toString()),
        )
    }

    @Serializable
    @SerialName("com.bitmovin.player.json.serializers.DurationChangedSerializer.DurationChangedSurrogate")
    data class DurationChangedSurrogate(
        val from: String,
        val to: String,
    )
}
