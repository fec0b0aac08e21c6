/*
 * Subtitle parser factory that forwards parser creation, cue replacement behaviour and format
 * support checks unchanged to a wrapped factory.
 */
package com.bitmovin.player.core.subtitle3

import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import androidx.media3.extractor.text.SubtitleParser

/**
 * Subtitle parser factory that creates subtitle parsers from a delegate subtitle parser factory.
 */
@UnstableApi
class DelegatingSubtitleParserFactory(
    private val subtitleParserFactory: SubtitleParser.Factory,
) : SubtitleParser.Factory {
    /**
     * With no argument, media3's DefaultSubtitleParserFactory becomes the delegate.
     */
    constructor() : this(DefaultSubtitleParserFactory())

    override fun create(format: Format): SubtitleParser =
        subtitleParserFactory.create(format)

    override fun getCueReplacementBehavior(format: Format): Int =
        subtitleParserFactory.getCueReplacementBehavior(format)

    override fun supportsFormat(format: Format): Boolean =
        subtitleParserFactory.supportsFormat(format)
}
