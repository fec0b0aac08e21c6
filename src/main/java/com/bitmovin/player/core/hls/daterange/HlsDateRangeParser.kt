/*
 * Parses every EXT-X-DATERANGE tag of a media playlist with the tag parser, then passes the
 * complete list through the duration transformer. Any failure rejects the whole playlist.
 */
package com.bitmovin.player.core.hls.daterange

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist

internal class HlsDateRangeParser(
    private val dateRangeTagParser: DateRangeTagParser,
    private val dateRangeDurationResolver: PlaylistTransformer,
) : PlaylistParser {
    override fun parse(mediaPlaylist: HlsMediaPlaylist): DateRangeListResult {
        val dateRangeTags = mediaPlaylist.getDateRangeTags()

        // A playlist without date range tags passes this check even without program date time and
        // yields an empty list.
        if (dateRangeTags.isNotEmpty() && !mediaPlaylist.hasProgramDateTime) {
            return DateRangeListResult.Failure("Date range metadata without \"EXT-X-PROGRAM-DATE-TIME\" is not supported.")
        }

        val metadataList = dateRangeTags.map {
            // The non-local return leaves parse at the first failing tag and discards the tags
            // already parsed.
            when (val result = dateRangeTagParser.parse(it)) {
                is DateRangeParseResult.Success -> result.result
                is DateRangeParseResult.Failure -> return DateRangeListResult.Failure(result.reason)
            }
        }

        return DateRangeListResult.Success(dateRangeDurationResolver.transform(metadataList))
    }
}
