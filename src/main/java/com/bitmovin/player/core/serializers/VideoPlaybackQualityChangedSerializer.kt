/*
 * Converts PlayerEvent.VideoPlaybackQualityChanged to and from a two-element structure keyed
 * sourceQuality and targetQuality. serialize writes the value's oldVideoQuality at index 0 and
 * newVideoQuality at index 1. deserialize passes the element read at index 0 as the first
 * constructor argument and index 1 as the second, so the pairing survives a round trip even though
 * the key names differ from the property names. Each VideoQuality goes through a contextual
 * serializer with no fallback, so the serializers module in use must register one for
 * VideoQuality.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object VideoPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.VideoPlaybackQualityChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.VideoPlaybackQualityChanged",
        null,
        2,
    ).apply {
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoPlaybackQualityChanged {
        val serialDesc = descriptor
        val structDecoder = decoder.beginStructure(serialDesc)
        var sourceQuality: VideoQuality? = null
        var targetQuality: VideoQuality? = null
        var loop = true
        // Bit 1 records index 0 and bit 2 records index 1.
        var seenFlags = 0
        while (loop) {
            val index = structDecoder.decodeElementIndex(serialDesc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> when (index) {
                    0 -> {
                        // With a null fallback, ContextualSerializer throws a
                        // SerializationException when the module has no contextual serializer for
                        // VideoQuality. A null element is read through the nullable decode call
                        // without reaching that lookup.
                        sourceQuality = structDecoder.decodeNullableSerializableElement(
                            serialDesc,
                            0,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            sourceQuality,
                        )
                        seenFlags = seenFlags or 1
                    }
                    1 -> {
                        targetQuality = structDecoder.decodeNullableSerializableElement(
                            serialDesc,
                            1,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            targetQuality,
                        )
                        seenFlags = seenFlags or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        structDecoder.endStructure(serialDesc)
        // Both keys are required but may hold null. An explicit null still sets the bit, while a
        // missing key leaves e.g. seenFlags = 1 and fails here.
        if (3 != seenFlags and 3) {
            throwMissingFieldException(seenFlags, 3, serialDesc)
        }
        return PlayerEvent.VideoPlaybackQualityChanged(sourceQuality, targetQuality)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoPlaybackQualityChanged) {
        val serialDesc = descriptor
        val structEnc = encoder.beginStructure(serialDesc)
        // Both qualities are written even when null. This keeps both keys present, so decoding the
        // output sets both bits.
        structEnc.encodeNullableSerializableElement(
            serialDesc,
            0,
            ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value.oldVideoQuality,
        )
        structEnc.encodeNullableSerializableElement(
            serialDesc,
            1,
            ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value.newVideoQuality,
        )
        structEnc.endStructure(serialDesc)
    }
}
