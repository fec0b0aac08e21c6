/*
 * Encodes an ID3 table-of-contents frame by copying it into a ChapterTocFrameSurrogate and handing
 * that to the surrogate's generated serializer. Its descriptor is the surrogate's own, so the
 * declared and written shapes match; decoding always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ChapterTocFrameSerializer : KSerializer<ChapterTocFrame> {
    override val descriptor: SerialDescriptor = ChapterTocFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ChapterTocFrame) {
        encodeValue(encoder, value)
    }

    fun encodeValue(
        encoder: Encoder,
        value: ChapterTocFrame,
    ) {
        // Sub-frames are fetched by index from 0 to subFrameCount - 1, so a count of 3 reads 0, 1
        // and 2; any null result makes the !! throw NullPointerException.
        val surrogate = ChapterTocFrameSurrogate(
            elementId = value.elementId,
            isRoot = value.isRoot,
            isOrdered = value.isOrdered,
            children = value.children,
            subFrameCount = value.subFrameCount,
            subFrames = Array(value.subFrameCount) { value.getSubFrame(it)!! },
            id = value.id,
            type = value.type,
        )

        encoder.encodeSerializableValue(ChapterTocFrameSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing ChapterTocFrame not implemented")
    }
}
