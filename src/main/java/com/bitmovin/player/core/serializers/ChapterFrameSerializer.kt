/*
 * Writes an ID3 ChapterFrame by copying its chapter id, start and end times, start and end
 * offsets, sub-frames, sub-frame count, id and type into a ChapterFrameSurrogate and encoding that
 * surrogate. Decoding always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ChapterFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ChapterFrameSerializer : KSerializer<ChapterFrame> {

    /**
     * Reuses the surrogate's descriptor unchanged, so the written shape matches the surrogate
     * exactly.
     */
    override val descriptor: SerialDescriptor = ChapterFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ChapterFrame) {
        encoder.encodeSerializableValue(
            ChapterFrameSurrogate.serializer(),
            ChapterFrameSurrogate(
                value.chapterId,
                value.startTimeMs,
                value.endTimeMs,
                value.startOffset,
                value.endOffset,
                value.subFrames,
                value.subFrameCount,
                value.id,
                value.type,
            ),
        )
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing ChapterFrame not implemented")
    }
}
