/*
 * Serializes a Thumbnail by copying it into a ThumbnailSurrogate and delegating to the surrogate's
 * generated serializer. Deserializing does the reverse copy, so the encoded shape is exactly the
 * surrogate's. Both constructors take positional arguments, so the field order must stay aligned
 * between the two classes.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ThumbnailSerializer : KSerializer<Thumbnail> {
    /**
     * Reusing the surrogate's descriptor keeps the declared schema identical to the encoded shape.
     */
    override val descriptor: SerialDescriptor = ThumbnailSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Thumbnail {
        val surrogate = decoder.decodeSerializableValue(ThumbnailSurrogate.serializer())
        return Thumbnail(
            surrogate.start,
            surrogate.end,
            surrogate.cropX,
            surrogate.cropY,
            surrogate.cropWidth,
            surrogate.cropHeight,
            surrogate.url,
            surrogate.text,
        )
    }

    override fun serialize(encoder: Encoder, value: Thumbnail) {
        // Thumbnail's x, y, width, height and uri fill the surrogate's cropX, cropY, cropWidth,
        // cropHeight and url by position.
        val surrogate = ThumbnailSurrogate(
            value.start,
            value.end,
            value.x,
            value.y,
            value.width,
            value.height,
            value.uri,
            value.text,
        )

        encoder.encodeSerializableValue(ThumbnailSurrogate.serializer(), surrogate)
    }
}
