/*
 * Writes DefaultImaAdData by copying each of its properties into an AdDataSurrogate and encoding
 * that with the surrogate's generated serializer, so the output takes exactly the surrogate's
 * shape. The descriptor comes from the same surrogate serializer, which keeps the declared shape
 * and the written data aligned. Reading is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ima.DefaultImaAdData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ImaAdDataSerializer : KSerializer<DefaultImaAdData> {
	
	override val descriptor: SerialDescriptor = run {
		val surrogateDescriptor = AdDataSurrogate.serializer().descriptor;
		surrogateDescriptor
	}
	
	/**
	 * A property added to DefaultImaAdData is written only if AdDataSurrogate also gains it and it
	 * is copied across here.
	 */
	override fun serialize(encoder: Encoder, value: DefaultImaAdData) {
		val surrogate = AdDataSurrogate(
			mimeType = value.mimeType, 
			bitrate = value.bitrate, 
			minBitrate = value.minBitrate, 
			maxBitrate = value.maxBitrate, 
			dealId = value.dealId, 
			traffickingParameters = value.traffickingParameters, 
			adTitle = value.adTitle, 
			adSystem = value.adSystem, 
			wrapperAdIds = value.wrapperAdIds, 
			wrapperAdSystems = value.wrapperAdSystems, 
			wrapperCreativeIds = value.wrapperCreativeIds, 
			adDescription = value.adDescription, 
			advertiser = value.advertiser, 
			apiFramework = value.apiFramework, 
			creative = value.creative, 
			mediaFileId = value.mediaFileId, 
			delivery = value.delivery, 
			codec = value.codec, 
			minSuggestedDuration = value.minSuggestedDuration, 
			pricing = value.pricing, 
			survey = value.survey
		)
		encoder.encodeSerializableValue(
			serializer = AdDataSurrogate.serializer(),
			value = surrogate,
		)
	}

	/**
	 * The Nothing return type is a subtype of DefaultImaAdData, so the override is valid even
	 * though every call throws.
	 */
	override fun deserialize(decoder: Decoder): Nothing {
		throw UnsupportedOperationException("Deserializing DefaultImaAdData not implemented")
	}
}
