/*
 * Converts AudioTrackChanged events to and from a two-element structure. oldAudioTrack is written
 * under "sourceAudio" and newAudioTrack under "targetAudio". Both tracks are nullable and go
 * through a ContextualSerializer, so the AudioTrack serializer is looked up in the encoder's or
 * decoder's serializers module at run time. The descriptor fixes the element indices that
 * serialize and deserialize both use, and deserialize records in a bit mask which indices it has
 * seen before it builds the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.AudioTrackChanged
import com.bitmovin.player.api.media.audio.AudioTrack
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
object AudioTrackChangedSerializer : KSerializer<AudioTrackChanged> {
	
	/**
	 * Index 0 is sourceAudio and index 1 is targetAudio, and the literal indices below must follow
	 * this order. Neither element is optional, so both keys must be present even when a value is
	 * null.
	 */
	override val descriptor: SerialDescriptor = run {
		val serialDesc = buildClassSerialDescriptor(
				serialName = "com.bitmovin.player.api.event.SourceEvent.AudioTrackChanged"
			) {
				element(
					elementName = "sourceAudio",
					descriptor = ContextualSerializer(AudioTrack::class, null, emptyArray()).nullable.descriptor,
					isOptional = false
				)
				element(
					elementName = "targetAudio",
					descriptor = ContextualSerializer(AudioTrack::class, null, emptyArray()).nullable.descriptor,
					isOptional = false
				)
			}
		serialDesc
	}
	
	override fun serialize(encoder: Encoder, value: AudioTrackChanged) {
		val serialDesc = descriptor
		val compositeEncoder = encoder.beginStructure(descriptor = serialDesc)
		// Both elements share this one instance. It has no fallback, so encoding a non-null track
		// fails unless the module registers an AudioTrack serializer.
		val serializer = ContextualSerializer(AudioTrack::class, null, emptyArray())
		compositeEncoder.encodeNullableSerializableElement(
			descriptor = serialDesc,
			0,
			serializer = serializer,
			value = value.oldAudioTrack,
		)
		compositeEncoder.encodeNullableSerializableElement(
			descriptor = serialDesc,
			1,
			serializer = serializer,
			value = value.newAudioTrack,
		)
		compositeEncoder.endStructure(descriptor = serialDesc)
	}

	override fun deserialize(decoder: Decoder): AudioTrackChanged {
		val serialDesc = descriptor
		var oldAudioTrack: AudioTrack? = null
		var newAudioTrack: AudioTrack? = null
		// Bit 0 marks index 0 as read and bit 1 marks index 1. A key that is present with a null
		// value still sets its bit, and reading a key twice leaves the mask unchanged.
		var flags: Int = 0
		var decoderInput: CompositeDecoder = decoder.beginStructure(descriptor = serialDesc)
		var readFirst: Boolean = true
		var index: Int = 0
		while (readFirst) {
			index = decoderInput.decodeElementIndex(descriptor = serialDesc)
			when (index) {
				CompositeDecoder.DECODE_DONE -> readFirst = false
				0 -> {
					oldAudioTrack = decoderInput.decodeNullableSerializableElement(
						descriptor = serialDesc, 
						0, 
						deserializer = ContextualSerializer(AudioTrack::class, null, emptyArray()), 
						previousValue = oldAudioTrack
					)
					flags = flags or 1
				}
				1 -> {
					newAudioTrack = decoderInput.decodeNullableSerializableElement(
						descriptor = serialDesc, 
						1, 
						deserializer = ContextualSerializer(AudioTrack::class, null, emptyArray()), 
						previousValue = newAudioTrack
					)
					flags = flags or 2
				}
				else -> throw UnknownFieldException(index)
			}
		}
		decoderInput.endStructure(descriptor = serialDesc)
		// For example, input holding only sourceAudio leaves flags at 1. Since 1 and 3 is 1, not
		// 3, the exception reports targetAudio as missing.
		if (3 != (flags and 0x3)) {
			throwMissingFieldException(flags, 0x3, serialDesc)
		}
		return AudioTrackChanged(
			oldAudioTrack = oldAudioTrack, 
			newAudioTrack = newAudioTrack
		)
	}
}
