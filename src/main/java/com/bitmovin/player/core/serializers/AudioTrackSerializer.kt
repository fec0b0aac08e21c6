/*
 * Encodes an AudioTrack by copying six of its properties into an AudioTrackSurrogate and writing
 * that with the surrogate's generated serializer. The descriptor and the encoded shape are
 * therefore the surrogate's.
 */
package com.bitmovin.player.core.serializers

import androidx.annotation.Keep
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A custom [KSerializer] for [AudioTrack] that only supports serialization.
 */
@Keep
internal object AudioTrackSerializer : KSerializer<AudioTrack> {
    override val descriptor: SerialDescriptor = AudioTrackSurrogate.serializer().descriptor

    /**
     * Any attempt to decode throws IllegalStateException from error, carrying the message below.
     */
    override fun deserialize(decoder: Decoder): Nothing = error("Deserializing AudioTrack is not implemented")

    override fun serialize(encoder: Encoder, value: AudioTrack) {
        encoder.encodeSerializableValue(
            serializer = AudioTrackSurrogate.serializer(),
            value = value.run {
                AudioTrackSurrogate(
                    url = url,
                    label = label,
                    id = id,
                    default = isDefault,
                    lang = language,
                    roles = roles,
                )
            },
        )
    }
}
