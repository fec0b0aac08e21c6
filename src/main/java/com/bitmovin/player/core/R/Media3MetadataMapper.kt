/*
 * Converts a Media3 Metadata container into the player's own Metadata type, stamped with the given
 * playback position in seconds. The type of the first entry picks the branch. ID3 frames go
 * through the recursive frame mapper, event messages are copied field by field, and any other type
 * gives null. Entries whose type differs from the first entry's are dropped by the safe casts.
 * Chapter and chapter-TOC frames recurse into their sub-frames, so nested frames are converted the
 * same way as top-level ones.
 */
package com.bitmovin.player.core.R

import androidx.media3.common.C
import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.Id3Frame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import com.bitmovin.player.api.metadata.Metadata as BitmovinMetadata
import com.bitmovin.player.api.metadata.emsg.EventMessage as BitmovinEventMessage
import com.bitmovin.player.api.metadata.id3.ApicFrame as BitmovinApicFrame
import com.bitmovin.player.api.metadata.id3.BinaryFrame as BitmovinBinaryFrame
import com.bitmovin.player.api.metadata.id3.ChapterFrame as BitmovinChapterFrame
import com.bitmovin.player.api.metadata.id3.ChapterTocFrame as BitmovinChapterTocFrame
import com.bitmovin.player.api.metadata.id3.CommentFrame as BitmovinCommentFrame
import com.bitmovin.player.api.metadata.id3.GeobFrame as BitmovinGeobFrame
import com.bitmovin.player.api.metadata.id3.Id3Frame as BitmovinId3Frame
import com.bitmovin.player.api.metadata.id3.PrivFrame as BitmovinPrivFrame
import com.bitmovin.player.api.metadata.id3.TextInformationFrame as BitmovinTextInformationFrame
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame as BitmovinUrlLinkFrame

internal fun Metadata.toMetadata(positionSeconds: Double): BitmovinMetadata? {
    // Only the first entry decides the branch, and index 0 is read directly, so the container must
    // hold at least one entry.
    val entry = this[0]

    val entries = when {
        entry is Id3Frame -> {
            // For a container of [ID3 frame, event message], only the ID3 frame is kept. Frames
            // the mapper returns null for are removed, so the result may be an empty list.
            getNonNullEntries().mapNotNull { (it as? Id3Frame)?.toId3Frame() }
        }
        entry is EventMessage -> {
            // The media3 sentinel C.TIME_UNSET for an unknown duration becomes null, so consumers
            // never see the sentinel value.
            getNonNullEntries().mapNotNull { (it as? EventMessage)?.let { eventMessage ->
                BitmovinEventMessage(
                    schemeIdUri = eventMessage.schemeIdUri,
                    value = eventMessage.value,
                    durationMs = eventMessage.durationMs
                        .let { if (it == C.TIME_UNSET) null else it },
                    id = eventMessage.id,
                    messageData = eventMessage.messageData
                )
            } }
        }
        else -> null
    }

    // This is null only for the unsupported-type branch. An empty entry list still yields a
    // Metadata object.
    return entries?.let { BitmovinMetadata(it, positionSeconds) }
}

/**
 * Maps each supported ID3 subtype to its player counterpart. Internal, MLLT and unknown frames
 * give null, which every caller drops via mapNotNull.
 */
private fun Id3Frame.toId3Frame(): BitmovinId3Frame? {
    return when (this) {
        is ApicFrame -> BitmovinApicFrame(mimeType, description, pictureType, pictureData)
        is BinaryFrame -> BitmovinBinaryFrame(id, data)
        is ChapterFrame -> BitmovinChapterFrame(
            chapterId,
            startTimeMs,
            endTimeMs,
            startOffset,
            endOffset,
            getChapterSubFrames(this).mapNotNull { it.toId3Frame() }.toTypedArray()
        )
        is ChapterTocFrame -> BitmovinChapterTocFrame(
            elementId,
            isRoot,
            isOrdered,
            children,
            getChapterTocSubFrames(this).mapNotNull { it.toId3Frame() }.toTypedArray()
        )
        is CommentFrame -> BitmovinCommentFrame(language, description, text)
        is GeobFrame -> BitmovinGeobFrame(mimeType, filename, description, data)
        is PrivFrame -> BitmovinPrivFrame(owner, privateData)
        is TextInformationFrame -> BitmovinTextInformationFrame(id, description, value)
        is UrlLinkFrame -> BitmovinUrlLinkFrame(id, description, url)
        is InternalFrame -> null
        is MlltFrame -> null
        else -> null
    }
}

/**
 * Walks indices 0 until length() and skips null entries.
 */
private fun Metadata.getNonNullEntries(): List<Metadata.Entry> {
    return (0 until this.length()).mapNotNull { this[it] }
}

/**
 * Collects the chapter's nested frames in index order, skipping nulls, so they can be mapped
 * recursively.
 */
private fun getChapterSubFrames(chapterFrame: ChapterFrame): List<Id3Frame> {
    return (0 until chapterFrame.subFrameCount).mapNotNull { chapterFrame.getSubFrame(it) }
}

/**
 * Same as for chapters, but for the nested frames of a table-of-contents frame.
 */
private fun getChapterTocSubFrames(chapterTocFrame: ChapterTocFrame): List<Id3Frame> {
    return (0 until chapterTocFrame.subFrameCount).mapNotNull { chapterTocFrame.getSubFrame(it) }
}
