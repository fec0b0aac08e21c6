/*
 * Outcome of parsing a playlist's date ranges, holding either the full metadata list or a single
 * failure reason.
 */
package com.bitmovin.player.core.hls.daterange

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

internal sealed class DateRangeListResult {
    data class Success(val result: List<DateRangeMetadata>) : DateRangeListResult()
    data class Failure(val reason: String) : DateRangeListResult()
}
