/*
 * Writes a SourceErrorCode as a single string primitive, the toString of its value property,
 * rather than as a structure.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

/**
 * A serializer for [SourceErrorCode].
 *
 * This serializer is not meant to be used for deserialization.
 */
internal object SourceErrorCodeSerializer : KSerializer<SourceErrorCode> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SourceErrorCode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing =
        TODO("Deserialization of SourceErrorCode not implemented")

    override fun serialize(encoder: Encoder, value: SourceErrorCode) {
        // Whatever type value.value has, toString turns it into text, so the output matches the
        // STRING kind declared in the descriptor.
        encoder.encodeString(value.value.toString())
    }
}
