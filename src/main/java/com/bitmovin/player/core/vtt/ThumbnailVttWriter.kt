package com.bitmovin.player.core.vtt

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.source.MediaUtils.formatTime
import com.bitmovin.player.core.source.MediaUtils.toMillis
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter

/**
 * Writes the given [thumbnails] to the given [stream] in VTT format.
 *
 * @param stream The output stream to write to.
 * @param thumbnails The thumbnails to write.
 */
@Throws(IOException::class)
internal fun writeThumbnails(stream: OutputStream?, thumbnails: List<Thumbnail>) {
    // The writer uses the platform default charset, and use closes it along with the passed
    // stream.
    OutputStreamWriter(stream).use { writer ->
        writer.write("WEBVTT\n")
        // Each cue follows a blank line, which WebVTT needs between the header and cues. An empty
        // list writes only the header.
        thumbnails.forEach { thumbnail ->
            writer.write("\n")
            writer.write("${formatTime(toMillis(thumbnail.start))} --> ${formatTime(toMillis(thumbnail.end))}")
            writer.write("\n")
            writer.write(thumbnail.text)
            writer.write("\n")
        }
        writer.flush()
    }
}
