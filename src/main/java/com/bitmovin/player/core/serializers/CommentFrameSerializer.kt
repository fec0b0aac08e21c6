/*
 * Serializes a CommentFrame by copying its language, description, text, id and type into a
 * CommentFrameSurrogate and encoding that with the surrogate's serializer, so the surrogate alone
 * defines the wire shape.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.CommentFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CommentFrameSerializer : KSerializer<CommentFrame> {
    /**
     * Shares the surrogate's descriptor, so formats describe the value exactly as the surrogate
     * encodes it.
     */
    override val descriptor: SerialDescriptor = CommentFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw IllegalStateException("Deserializing CommentFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: CommentFrame) {
        encoder.encodeSerializableValue(
            serializer = CommentFrameSurrogate.serializer(),
            value = CommentFrameSurrogate(
                language = value.language,
                description = value.description,
                text = value.text,
                id = value.id,
                type = value.type,
            ),
        )
    }
}
