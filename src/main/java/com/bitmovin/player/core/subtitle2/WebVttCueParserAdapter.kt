package com.bitmovin.player.core.subtitle2

import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.WebvttParser

/**
 * A [SubtitleDecoder] on media3's WebVTT parser: the file's cues, each group with its start time and
 * duration in microseconds, in the order of the file.
 */
internal class WebVttCueParserAdapter(private val parser: WebvttParser) : SubtitleDecoder {
    override fun decode(data: ByteArray, mimeType: String?): List<CuesWithTiming> {
        val cues = mutableListOf<CuesWithTiming>()
        parser.parse(data, SubtitleParser.OutputOptions.allCues()) { cues += it }
        return cues
    }
}
