/*
 * Outcome of parsing one date range tag, holding either its metadata or the failure reason.
 */
package com.bitmovin.player.core.hls.daterange

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

internal sealed class DateRangeParseResult {
    data class Success(val result: DateRangeMetadata) : DateRangeParseResult()
    data class Failure(val reason: String) : DateRangeParseResult()
}
