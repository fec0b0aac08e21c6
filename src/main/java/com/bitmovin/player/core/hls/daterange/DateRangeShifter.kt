/*
 * Moves every start date earlier by a fixed offset and leaves the other fields unchanged; for
 * example, a start of 100.0 with an offset of 40.0 becomes 60.0.
 */
package com.bitmovin.player.core.hls.daterange

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

internal fun List<DateRangeMetadata>.shift(offset: Double): List<DateRangeMetadata> {
    return shiftStartDates(offset)
}

private fun List<DateRangeMetadata>.shiftStartDates(offset: Double): List<DateRangeMetadata> = map { metadata ->
    metadata.copy(startDate = metadata.startDate - offset)
}
