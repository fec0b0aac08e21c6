package com.bitmovin.player.core.hls.daterange

/** Parses one EXT-X-DATERANGE tag line into its metadata, or the first rule the tag breaks. */
internal interface DateRangeTagParser {
    fun parse(data: String): DateRangeParseResult
}
