/*
 * Encodes OfflineErrorCode as the plain string in its value property, under a STRING primitive
 * descriptor named "OfflineErrorCode". Decoding always throws UnsupportedOperationException.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.OfflineErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OfflineErrorCodeSerializer : KSerializer<OfflineErrorCode> {
	
	override val descriptor: SerialDescriptor = run {
		val serialDesc = PrimitiveSerialDescriptor(
			serialName = "OfflineErrorCode", 
			kind = PrimitiveKind.STRING
		)
		
		serialDesc
	}
	
	override fun serialize(encoder: Encoder, value: OfflineErrorCode) {
		encoder.encodeString(value = value.value)
	}

	/**
	 * Nothing is a subtype of OfflineErrorCode, so this override is valid while never returning.
	 */
	override fun deserialize(decoder: Decoder): Nothing {
		throw UnsupportedOperationException("Deserialization of OfflineErrorCode not implemented")
	}
}
