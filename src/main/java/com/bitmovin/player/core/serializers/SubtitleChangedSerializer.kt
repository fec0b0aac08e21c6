/*
 * Converts SubtitleChanged events to and from a two-element structure. oldSubtitleTrack is written
 * under "sourceSubtitle" and newSubtitleTrack under "targetSubtitle". Both tracks are nullable and
 * go through a ContextualSerializer, so the SubtitleTrack serializer is looked up in the
 * serializers module at run time. The descriptor fixes the element indices that serialize and
 * deserialize both use, and deserialize tracks the indices it has read in a bit mask before
 * constructing the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.SubtitleChanged
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SubtitleChangedSerializer : KSerializer<SubtitleChanged> {
	
	/**
	 * Index 0 is sourceSubtitle and index 1 is targetSubtitle, and the literal indices in both
	 * methods depend on this order. Neither element is optional, so both keys must appear even
	 * when their value is null.
	 */
	override val descriptor: SerialDescriptor = run {
		val serialDesc = buildClassSerialDescriptor(
				serialName = "com.bitmovin.player.api.event.SourceEvent.SubtitleChanged"
			) {
				element(
					elementName = "sourceSubtitle",
					descriptor = ContextualSerializer(SubtitleTrack::class, null, emptyArray()).nullable.descriptor,
					isOptional = false
				)
				element(
					elementName = "targetSubtitle",
					descriptor = ContextualSerializer(SubtitleTrack::class, null, emptyArray()).nullable.descriptor,
					isOptional = false
				)
			}
		serialDesc
	}
	
	override fun serialize(encoder: Encoder, value: SubtitleChanged) {
		val serialDesc = descriptor
		val compositeEncoder = encoder.beginStructure(descriptor = serialDesc)
		// One instance serves both elements. It has no fallback, so a non-null track can only be
		// encoded when the module registers a SubtitleTrack serializer.
		val serializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray())
		compositeEncoder.encodeNullableSerializableElement(
			descriptor = serialDesc,
			0,
			serializer = serializer,
			value = value.oldSubtitleTrack,
		)
		compositeEncoder.encodeNullableSerializableElement(
			descriptor = serialDesc,
			1,
			serializer = serializer,
			value = value.newSubtitleTrack,
		)
		compositeEncoder.endStructure(descriptor = serialDesc)
	}

	override fun deserialize(decoder: Decoder): SubtitleChanged {
		val serialDesc = descriptor
		var oldSubtitleTrack: SubtitleTrack? = null
		var newSubtitleTrack: SubtitleTrack? = null
		// Bit 0 records index 0 and bit 1 records index 1. A null value still sets its bit,
		// because the bit is OR-ed in after every decode of that index.
		var flags: Int = 0
		var decoderInput: CompositeDecoder = decoder.beginStructure(descriptor = serialDesc)
		var readFirst: Boolean = true
		var index: Int = 0
		while (readFirst) {
			index = decoderInput.decodeElementIndex(descriptor = serialDesc)
			when (index) {
				CompositeDecoder.DECODE_DONE -> readFirst = false
				0 -> {
					oldSubtitleTrack = decoderInput.decodeNullableSerializableElement(
						descriptor = serialDesc, 
						0, 
						deserializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()), 
						previousValue = oldSubtitleTrack
					)
					flags = flags or 1
				}
				1 -> {
					newSubtitleTrack = decoderInput.decodeNullableSerializableElement(
						descriptor = serialDesc, 
						1, 
						deserializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()), 
						previousValue = newSubtitleTrack
					)
					flags = flags or 2
				}
				else -> throw UnknownFieldException(index)
			}
		}
		decoderInput.endStructure(descriptor = serialDesc)
		// For example, reading only targetSubtitle leaves flags at 2. Since 2 and 3 is 2, not 3,
		// the exception reports sourceSubtitle as missing. When both keys are read, flags is 3 and
		// the event is built.
		if (3 != (flags and 0x3)) {
			throwMissingFieldException(flags, 0x3, serialDesc)
		}
		return SubtitleChanged(
			oldSubtitleTrack = oldSubtitleTrack, 
			newSubtitleTrack = newSubtitleTrack
		)
	}
}
