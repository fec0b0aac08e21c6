/*
 * Converts SourceEvent.SubtitleRemoved to and from a private serializable mirror class, so the
 * event's encoded form is whatever the mirror's generated serializer produces. Encoding copies the
 * event's subtitleTrack into the mirror and writes it; decoding reads a mirror and rebuilds the
 * event from that track. The subtitle is marked contextual, so the format's serializers module
 * must supply a SubtitleTrack serializer at runtime.
 */
package com.bitmovin.player.core.serializers

import androidx.annotation.Keep
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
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
@SerialName("com.bitmovin.player.api.event.SourceEvent.SubtitleRemoved")
private data class InnerSubtitleRemoved(@Contextual val subtitle: SubtitleTrack) {
    fun toOuter(): SourceEvent.SubtitleRemoved = SourceEvent.SubtitleRemoved(subtitle)

    companion object {
        fun fromOuter(subtitleRemoved: SourceEvent.SubtitleRemoved) = InnerSubtitleRemoved(
            subtitle = subtitleRemoved.subtitleTrack
        )
    }
}

@Keep
internal object SubtitleRemovedSerializer : KSerializer<SourceEvent.SubtitleRemoved> {
    /**
     * Created once and used in both directions, so encoding and decoding always agree on one
     * shape.
     */
    private val innerSerializer = InnerSubtitleRemoved.serializer()

    override val descriptor = innerSerializer.descriptor

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleRemoved {
        val innerDecoded = decoder.decodeSerializableValue(innerSerializer)
        return innerDecoded.toOuter()
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleRemoved) {
        val inner = InnerSubtitleRemoved.fromOuter(value)
        encoder.encodeSerializableValue(innerSerializer, inner)
    }
}
