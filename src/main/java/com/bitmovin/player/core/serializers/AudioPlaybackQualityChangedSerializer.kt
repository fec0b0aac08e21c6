/*
 * Maps PlayerEvent.AudioPlaybackQualityChanged to and from a two-element structure named
 * sourceQuality and targetQuality. The AudioQuality values in it are resolved through a contextual
 * serializer at run time. serialize writes the event's oldAudioQuality as element 0 and
 * newAudioQuality as element 1. deserialize reads the elements in whatever order the decoder
 * yields them and records each one in a bit mask. It then rebuilds the event with the first
 * element as source and the second as target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.AudioPlaybackQualityChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AudioPlaybackQualityChanged") {
            element("sourceQuality", ContextualSerializer(AudioQuality::class).descriptor)
            element("targetQuality", ContextualSerializer(AudioQuality::class).descriptor)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AudioPlaybackQualityChanged {
        // Both qualities may decode to null, so whether an element was present is tracked in
        // seenElements and not by nullness.
        var sourceQuality: AudioQuality? = null
        var targetQuality: AudioQuality? = null
        // Bit 1 marks element 0 and bit 2 marks element 1, so a complete input leaves the mask at
        // 3.
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        sourceQuality = decodeNullableSerializableElement(descriptor, index, ContextualSerializer(AudioQuality::class), sourceQuality)
                        seenElements = seenElements or 1
                    }
                    1 -> {
                        targetQuality = decodeNullableSerializableElement(descriptor, index, ContextualSerializer(AudioQuality::class), targetQuality)
                        seenElements = seenElements or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Both elements are required
        if ((seenElements and 3) != 3) {
            // Example: an input with only sourceQuality leaves the mask at 1, and 1 and 3 is 1, so
            // this throws and reports targetQuality as missing.
            throwMissingFieldException(seenElements, 3, descriptor)
        }
        // There is no !! here because the event accepts null qualities, so an explicit null in the
        // input passes straight through.
        return PlayerEvent.AudioPlaybackQualityChanged(sourceQuality, targetQuality)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AudioPlaybackQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // The indices must match the descriptor order, with 0 for the old quality and 1 for
            // the new one.
            encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class), value.oldAudioQuality)
            encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class), value.newAudioQuality)
        }
    }
}
