/*
 * Gives each END-ON-NEXT date range a duration that reaches the start of the next later-listed
 * entry with the same class label. Other entries, and entries with no such successor, pass through
 * unchanged.
 */
package com.bitmovin.player.core.hls.daterange

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

/**
 * This class implements the `END-ON-NEXT=YES` logic.
 */
internal class EndOnNextDurationResolver : PlaylistTransformer {
    override fun transform(metadata: List<DateRangeMetadata>): List<DateRangeMetadata> =
        metadata.mapIndexed { index, dateRange ->
            val nextMetadataList = if (dateRange.endOnNext) metadata else null
            // For the last entry, minOf keeps the sublist start in bounds and yields an empty
            // list. Example: A at 10 (class x, END-ON-NEXT), B at 15 (class y) and C at 30 (class
            // x) give A a duration of 20.
            val nextMetadata = nextMetadataList
                ?.subList(minOf(index + 1, metadata.size), nextMetadataList.size)
                ?.firstOrNull { it.classLabel == dateRange.classLabel }

            nextMetadata?.let { dateRange.copy(duration = nextMetadata.startDate - dateRange.startDate) } ?: dateRange
        }
}
