/*
 * Serializes a PrivFrame by copying its owner, privateData, id and type into a PrivFrameSurrogate
 * and passing that to the surrogate's serializer. The descriptor comes from that same serializer,
 * so the declared shape and the written data stay identical.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.PrivFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PrivFrameSerializer : KSerializer<PrivFrame> {
    override val descriptor: SerialDescriptor = PrivFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError("Deserializing PrivFrame not implemented")

    override fun serialize(encoder: Encoder, value: PrivFrame) =
        PrivFrameSurrogate(
            owner = value.owner,
            privateData = value.privateData,
            id = value.id,
            type = value.type
        ).let {
            encoder.encodeSerializableValue(
                serializer = PrivFrameSurrogate.serializer(),
                value = it
            )
        }
}
