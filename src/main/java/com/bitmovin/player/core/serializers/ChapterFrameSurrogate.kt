/*
 * Serializable copy of an ID3 chapter frame: chapter id, start and end times in milliseconds,
 * start and end offsets, sub-frames with their count, and the frame's id and type.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.Id3Frame
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.ChapterFrameSurrogate")
internal data class ChapterFrameSurrogate(
    val chapterId: String,
    val startTimeMs: Int,
    val endTimeMs: Int,
    @SerialName("startOffset")
    val startOffset: Long,
    @SerialName("endOffset")
    val endOffset: Long,
    val subFrames: Array<Id3Frame>,
    val subFrameCount: Int,
    val id: String,
    val type: String,
)
