/*
 * Serializes an ID3 TextInformationFrame by copying its description, value, id and type into a
 * TextInformationFrameSurrogate and delegating to the surrogate's generated serializer. The
 * descriptor is taken from that same serializer, so the schema and the output agree.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TextInformationFrameSerializer : KSerializer<TextInformationFrame> {
    override val descriptor: SerialDescriptor = TextInformationFrameSurrogate.serializer().descriptor

    override fun serialize(
        encoder: Encoder,
        value: TextInformationFrame,
    ) {
        // The arguments are positional, so their order must match the surrogate constructor.
        // Swapping two arguments of the same type would still compile.
        val frameSurrogate = TextInformationFrameSurrogate(
            value.description,
            value.value,
            value.id,
            value.type,
        )
        encoder.encodeSerializableValue(TextInformationFrameSurrogate.serializer(), frameSurrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        TODO("Deserializing of TextInformationFrame not implemented")
    }
}
