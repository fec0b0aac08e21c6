/*
 * Serializes an ID3 BinaryFrame by copying its data, id and type into a BinaryFrameSurrogate and
 * passing that to the surrogate's generated serializer, so the encoded form has the surrogate's
 * shape.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.BinaryFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BinaryFrameSerializer : KSerializer<BinaryFrame> {
    /**
     * The descriptor comes from the surrogate's serializer, so the declared schema matches what
     * serialize writes.
     */
    override val descriptor: SerialDescriptor = BinaryFrameSurrogate.serializer().descriptor

    override fun serialize(
        encoder: Encoder,
        value: BinaryFrame,
    ) {
        // The arguments are positional and follow the surrogate's order: data, id, type.
        val surrogate = BinaryFrameSurrogate(
            value.data,
            value.id,
            value.type,
        )
        encoder.encodeSerializableValue(BinaryFrameSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        TODO("Deserializing of BinaryFrame not implemented")
    }
}
