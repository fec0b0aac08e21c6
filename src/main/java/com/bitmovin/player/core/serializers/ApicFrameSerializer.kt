/*
 * Writes an ApicFrame by copying its mime type, description, picture type, picture data, id and
 * type into an ApicFrameSurrogate, then handing that surrogate to the surrogate's own serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ApicFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A serializer for [ApicFrame].
 *
 * This serializer is not meant to be used for deserialization.
 */
internal object ApicFrameSerializer : KSerializer<ApicFrame> {

    /**
     * Reusing the surrogate's descriptor keeps the declared shape identical to what serialize
     * actually writes.
     */
    override val descriptor: SerialDescriptor =
        ApicFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing =
        TODO("Deserializing ApicFrame not implemented")

    override fun serialize(encoder: Encoder, value: ApicFrame) {
        val surrogate = ApicFrameSurrogate(
            mimeType = value.mimeType,
            description = value.description,
            pictureType = value.pictureType,
            pictureData = value.pictureData,
            id = value.id,
            type = value.type,
        )
        // The names and order of the output fields come from ApicFrameSurrogate, not from
        // ApicFrame.
        encoder.encodeSerializableValue(ApicFrameSurrogate.serializer(), surrogate)
    }
}
