/*
 * Adapts a WebVTT decoder to Media3's ParsingLoadable.Parser. parse reads the whole stream into
 * memory, passes the bytes and the URI as a string to the decoder, and returns the decoder's list.
 */
package com.bitmovin.player.core.vtt

import android.net.Uri
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.extractor.text.webvtt.WebvttParser
import com.bitmovin.player.core.subtitle2.SubtitleDecoder
import com.bitmovin.player.core.subtitle2.WebVttCueParserAdapter
import com.bitmovin.player.core.thumbnail.readBytes
import java.io.InputStream

internal class WebVttSubtitleParser(
    private val parser: SubtitleDecoder = WebVttCueParserAdapter(WebvttParser())
) : ParsingLoadable.Parser<List<*>> {
    override fun parse(uri: Uri, inputStream: InputStream): List<*> {
        val bytes = inputStream.readBytes()
        return parser.decode(bytes, uri.toString())
    }
}
