/*
 * Converts SourceEvent.AudioTrackRemoved to and from a private serializable mirror class, so the
 * event's encoded form is whatever the mirror's generated serializer produces. Encoding copies the
 * event's audioTrack into the mirror and writes it; decoding reads a mirror and rebuilds the event
 * from its track. The track is marked contextual, so the format's serializers module must supply
 * an AudioTrack serializer at runtime.
 */
package com.bitmovin.player.core.serializers

import androidx.annotation.Keep
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The SerialName fixes the type name in the descriptor, which the outer serializer reuses as its
 * own.
 */
@Keep
@Serializable
@SerialName("com.bitmovin.player.api.event.SourceEvent.AudioTrackRemoved")
private data class InnerAudioTrackRemoved(@Contextual val track: AudioTrack) {
    fun toOuter(): SourceEvent.AudioTrackRemoved = SourceEvent.AudioTrackRemoved(track)

    companion object {
        fun fromOuter(audioTrackRemoved: SourceEvent.AudioTrackRemoved) =
            InnerAudioTrackRemoved(track = audioTrackRemoved.audioTrack)
    }
}

@Keep
internal object AudioTrackRemovedSerializer : KSerializer<SourceEvent.AudioTrackRemoved> {
    /**
     * Created once and used in both directions, so encoding and decoding always agree on one
     * shape.
     */
    private val innerSerializer = InnerAudioTrackRemoved.serializer()

    override val descriptor = innerSerializer.descriptor

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackRemoved {
        val innerDecoded = decoder.decodeSerializableValue(innerSerializer)
        return innerDecoded.toOuter()
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackRemoved) {
        val inner = InnerAudioTrackRemoved.fromOuter(value)
        encoder.encodeSerializableValue(innerSerializer, inner)
    }
}
