package com.bitmovin.player.api.metadata.id3

import com.bitmovin.player.api.metadata.Metadata

/** An ID3 frame; [id] is its four-character frame id. */
interface Id3Frame : Metadata.Entry {
    val id: String

    override val type: String get() = TYPE

    companion object {
        const val TYPE = "ID3"
    }
}

/** An attached picture (APIC). */
class ApicFrame(
    val mimeType: String,
    val description: String?,
    val pictureType: Int,
    val pictureData: ByteArray,
) : Id3Frame {
    override val id: String get() = "APIC"
}

/** A frame kept as raw bytes. */
class BinaryFrame(override val id: String, val data: ByteArray) : Id3Frame

/** A chapter (CHAP) with its own sub-frames. */
class ChapterFrame(
    val chapterId: String,
    val startTimeMs: Int,
    val endTimeMs: Int,
    val startOffset: Long,
    val endOffset: Long,
    val subFrames: Array<Id3Frame>,
) : Id3Frame {
    override val id: String get() = "CHAP"

    val subFrameCount: Int get() = subFrames.size

    fun getSubFrame(index: Int): Id3Frame? = subFrames.getOrNull(index)
}

/** A table of contents (CTOC): the ids of its [children] and its own sub-frames. */
class ChapterTocFrame(
    val elementId: String,
    val isRoot: Boolean,
    val isOrdered: Boolean,
    val children: Array<String>,
    private val subFrames: Array<Id3Frame>,
) : Id3Frame {
    override val id: String get() = "CTOC"

    val subFrameCount: Int get() = subFrames.size

    fun getSubFrame(index: Int): Id3Frame? = subFrames.getOrNull(index)
}

/** A comment (COMM). */
class CommentFrame(val language: String, val description: String, val text: String) : Id3Frame {
    override val id: String get() = "COMM"
}

/** A general encapsulated object (GEOB). */
class GeobFrame(
    val mimeType: String,
    val filename: String,
    val description: String,
    val data: ByteArray,
) : Id3Frame {
    override val id: String get() = "GEOB"
}

/** Private data (PRIV) of [owner]. */
class PrivFrame(val owner: String, val privateData: ByteArray) : Id3Frame {
    override val id: String get() = "PRIV"
}

/** A text information frame (T***, TXXX). */
class TextInformationFrame(override val id: String, val description: String?, val value: String) : Id3Frame

/** A URL link frame (W***, WXXX). */
class UrlLinkFrame(override val id: String, val description: String?, val url: String) : Id3Frame
