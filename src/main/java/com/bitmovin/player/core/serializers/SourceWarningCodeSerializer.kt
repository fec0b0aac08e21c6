/*
 * Writes a SourceWarningCode as a single string, the toString() of its value property. This
 * matches the STRING primitive descriptor named SourceWarningCode, so in formats such as JSON the
 * code appears as a bare string rather than as an object.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceWarningCodeSerializer : KSerializer<SourceWarningCode> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SourceWarningCode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing = TODO("Deserialization of SourceWarningCode not implemented")

    override fun serialize(encoder: Encoder, value: SourceWarningCode) {
        encoder.encodeString(value.value.toString())
    }
}
