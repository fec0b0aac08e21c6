/*
 * Returns the source's start offset, or null when that offset is measured from the end of the
 * timeline.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.TimelineReferencePoint

internal fun SourceOptions.resolveStartOffset(): Double? {
    val startOffset = startOffset
    if (startOffsetTimelineReference == TimelineReferencePoint.End) {
        return null
    }
    return startOffset
}
