/*
 * Encodes an ID3 GEOB metadata frame by copying its six fields into a private serializable
 * surrogate and writing that. The output shape therefore follows the surrogate's declared fields,
 * not the GeobFrame class. Decoding always throws SerializationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.GeobFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object GeobFrameSerializer : KSerializer<GeobFrame> {
    /**
     * Taken from the surrogate so that it describes exactly what serialize writes.
     */
    override val descriptor = GeobFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing GeobFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: GeobFrame) {
        // Field values are passed over as they are. The data field holds the frame's raw bytes,
        // which the surrogate's generated serializer encodes as a ByteArray.
        val surrogate = GeobFrameSurrogate(
            mimeType = value.mimeType,
            filename = value.filename,
            description = value.description,
            data = value.data,
            id = value.id,
            type = value.type,
        )
        encoder.encodeSerializableValue(GeobFrameSurrogate.serializer(), surrogate)
    }
}

// Different structure used to describe the resulting JSON structure
@Serializable
@SerialName("com.bitmovin.player.json.serializers.GeobFrameSurrogate")
private data class GeobFrameSurrogate(
    val mimeType: String,
    val filename: String,
    val description: String,
    val data: ByteArray,
    val id: String,
    val type: String,
)
