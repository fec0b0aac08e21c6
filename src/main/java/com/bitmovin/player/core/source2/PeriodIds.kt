/*
 * Finds the combined period ID for a source in a Timeline. The window is found by source UID
 * through findWindow, and then a period is picked inside that window. A window with a single
 * period yields that period directly. In a multi-period window, the first period whose UID is a
 * Pair with the playlist UID as its second element is used.
 */
package com.bitmovin.player.core.source2

import android.util.Pair
import androidx.media3.common.Timeline
import com.bitmovin.player.core.drm2.findWindow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val oneSecond: Duration = 1.toDuration(DurationUnit.SECONDS)

internal fun findPeriodId(
    timeline: Timeline,
    playlistUid: Any,
    sourceUid: String
): CombinedPeriodId? {
    return findPeriodIdByWindowId(timeline, playlistUid, sourceUid)
}

private fun findPeriodIdInWindow(timeline: Timeline, playlistUid: Any, window: Timeline.Window): CombinedPeriodId? {
    // With a single period, its UID is used without checking it against playlistUid.
    if (window.firstPeriodIndex == window.lastPeriodIndex) {
        return CombinedPeriodId.create(timeline.getUidOfPeriod(window.firstPeriodIndex), playlistUid)
    } else {
        for (periodIndex in window.firstPeriodIndex..window.lastPeriodIndex) {
            val currentPeriodId = timeline.getUidOfPeriod(periodIndex)
            // Period UIDs that are not Pairs are skipped, as are Pairs whose second element
            // differs.
            if (currentPeriodId is Pair<*, *> && currentPeriodId.second == playlistUid) {
                return CombinedPeriodId.create(currentPeriodId, playlistUid)
            }
        }
    }
    // Reached only when a multi-period window has no matching period.
    return null
}

private fun findPeriodIdByWindowId(
    timeline: Timeline,
    playlistUid: Any,
    sourceUid: String
): CombinedPeriodId? {
    // Returns null when no window matches sourceUid.
    return timeline.findWindow(sourceUid)?.let { findPeriodIdInWindow(timeline, playlistUid, it) }
}
