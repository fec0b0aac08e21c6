/*
 * Writes UrlLinkFrame metadata by copying description, url, id and type into a
 * UrlLinkFrameSurrogate and encoding it with the surrogate's serializer, whose descriptor this
 * object also exposes.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UrlLinkFrameSerializer : KSerializer<UrlLinkFrame> {

    override val descriptor = UrlLinkFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        error("Deserializing of UrlLinkFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: UrlLinkFrame) {
        // The arguments follow the surrogate's constructor order: description, url, id, type.
        encoder.encodeSerializableValue(
            UrlLinkFrameSurrogate.serializer(),
            UrlLinkFrameSurrogate(value.description, value.url, value.id, value.type),
        )
    }
}
