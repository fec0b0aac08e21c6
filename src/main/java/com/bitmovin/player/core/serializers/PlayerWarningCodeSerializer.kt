/*
 * Writes a PlayerWarningCode as a primitive string and does not support reading one back.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PlayerWarningCodeSerializer : KSerializer<PlayerWarningCode> {
    override val descriptor = PrimitiveSerialDescriptor("PlayerWarningCode", PrimitiveKind.STRING)

    /**
     * Every call throws SerializationException, so no decoding path can produce a
     * PlayerWarningCode from this serializer.
     */
    override fun deserialize(decoder: Decoder): Nothing =
        throw SerializationException("Deserialization of PlayerWarningCode not implemented")

    /**
     * The string is the toString() of the code's value property.
     */
    override fun serialize(encoder: Encoder, value: PlayerWarningCode) =
        encoder.encodeString(value.value.toString())
}
