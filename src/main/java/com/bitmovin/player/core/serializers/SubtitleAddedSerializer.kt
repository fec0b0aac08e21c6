/*
 * Converts SubtitleAdded events to and from a one-element structure that holds the track under the
 * key "subtitle". The track is non-nullable and goes through a ContextualSerializer, so its
 * serializer is looked up in the serializers module at run time. deserialize loops over element
 * indices, marks the index it reads in a flag, and builds the event only after confirming the
 * required element was seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.SubtitleAdded
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SubtitleAddedSerializer : KSerializer<SubtitleAdded> {
	
	override val descriptor: SerialDescriptor = run {
		val serialDesc = buildClassSerialDescriptor(
				serialName = "com.bitmovin.player.api.event.SourceEvent.SubtitleAdded"
			) {
				// This descriptor is not wrapped in nullable. That matches the non-null
				// subtitleTrack, which serialize writes with encodeSerializableElement rather than
				// the nullable variant.
				element(
					elementName = "subtitle",
					descriptor = ContextualSerializer(SubtitleTrack::class, null, emptyArray()).descriptor,
					isOptional = false
				)
			}
		serialDesc
	}
	
	override fun serialize(encoder: Encoder, value: SubtitleAdded) {
		val serialDesc = descriptor
		val compositeEncoder = encoder.beginStructure(descriptor = serialDesc)
		compositeEncoder.encodeSerializableElement(
			descriptor = serialDesc,
			0,
			serializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
			value = value.subtitleTrack,
		)
		compositeEncoder.endStructure(descriptor = serialDesc)
	}

	override fun deserialize(decoder: Decoder): SubtitleAdded {
		val serialDesc = descriptor
		var subtitleTrack: SubtitleTrack? = null
		// Bit 0 is set when index 0 is decoded, and it is the only bit this structure can set.
		var flags: Int = 0
		var decoderInput: CompositeDecoder = decoder.beginStructure(descriptor = serialDesc)
		var readFirst: Boolean = true
		var index: Int = 0
		while (readFirst) {
			index = decoderInput.decodeElementIndex(descriptor = serialDesc)
			when (index) {
				CompositeDecoder.DECODE_DONE -> readFirst = false
				0 -> {
					subtitleTrack = decoderInput.decodeSerializableElement(
						descriptor = serialDesc, 
						0, 
						deserializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()), 
						previousValue = subtitleTrack
					)
					flags = flags or 1
				}
				else -> throw UnknownFieldException(index)
			}
		}
		decoderInput.endStructure(descriptor = serialDesc)
		// A structure that ends without "subtitle" leaves flags at 0 and throws here. This check
		// is what keeps the initial null from reaching the !! below.
		if (1 != flags) {
			throwMissingFieldException(flags, 1, serialDesc)
		}
		return SubtitleAdded(subtitleTrack = subtitleTrack!!)
	}
}
