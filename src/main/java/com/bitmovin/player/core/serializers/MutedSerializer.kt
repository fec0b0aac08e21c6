/*
 * Handles Muted, an event carried as a structure with no elements. serialize opens and immediately
 * closes an empty structure. deserialize accepts only a structure that ends at once and then
 * returns a new Muted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.Muted
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MutedSerializer : KSerializer<Muted> {
	
	override val descriptor: SerialDescriptor = run {
		val serialDesc = buildClassSerialDescriptor(
				serialName = "com.bitmovin.player.api.event.PlayerEvent.Muted"
			)
		
		serialDesc
	}
	
	override fun serialize(encoder: Encoder, value: Muted) {
		val serialDesc = descriptor
		val compositeEncoder = encoder.beginStructure(descriptor = serialDesc)
		compositeEncoder.endStructure(descriptor = serialDesc)
	}

	override fun deserialize(decoder: Decoder): Muted {
		val serialDesc = descriptor
		val decoderInput: CompositeDecoder = decoder.beginStructure(descriptor = serialDesc)
		// With no elements declared, the first index has to be DECODE_DONE. Any other index throws
		// UnknownFieldException before endStructure is reached.
		val index = decoderInput.decodeElementIndex(descriptor = serialDesc)
		if (index != CompositeDecoder.DECODE_DONE) {
			throw UnknownFieldException(index)
		}
		decoderInput.endStructure(descriptor = serialDesc)
		return Muted()
	}
}
