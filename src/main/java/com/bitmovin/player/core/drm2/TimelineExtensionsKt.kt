/*
 * Looks up windows, periods and manifests of an ExoPlayer timeline by the source ID held in each
 * window's media item tag. Source-ID lookups share a linear scan over the windows that compares
 * getSourceId, which throws if a scanned window lacks a String tag; the OrThrow variants turn a
 * miss into NoSuchElementException while the others return null. Index-based getters range-check
 * before asking the timeline.
 */
package com.bitmovin.player.core.drm2

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.source.MediaSource
import com.bitmovin.player.core.time.toMillis
import java.util.NoSuchElementException

@Suppress("LoopWithTooManyJumpStatements")
internal fun Timeline.findPeriodIndexAtTime(timeInSeconds: Double, sourceId: String): Int? {
    // Throws when the source has no window; a placeholder window yields null instead.
    val window = getWindowOrThrow(sourceId)
    if (window.isPlaceholder) {
        return null
    }
    // An unset start counts as 0: timeInSeconds 12.5 with a start of 10_000 ms gives positionMs
    // 2_500, while an unset start leaves 12_500.
    val windowStartTimeMs = window.windowStartTimeMs.takeIf {
        it != C.TIME_UNSET
    } ?: 0L
    val positionMs = timeInSeconds.toMillis() - windowStartTimeMs
    // One Period instance is reused for every candidate to avoid allocating per iteration.
    val period = androidx.media3.common.Timeline.Period()
    (window.firstPeriodIndex..window.lastPeriodIndex).forEachIndexed { periodIndex, windowPeriodIndex ->
        val periodCandidate = getPeriod(windowPeriodIndex, period)
        if (periodCandidate.isPeriodAtPosition(positionMs)) {
            // Returns the offset within this window, not the timeline-wide period index: for
            // window periods 3..5, a match on period 4 returns 1.
            return periodIndex
        }
    }
    return null
}

@Suppress("ReturnCount")
internal fun Timeline.findWindowIndex(source: String): Int? =
    findWindowBySourceId(source)?.first

@Suppress("ReturnCount")
internal fun Timeline.findWindow(source: String): Timeline.Window? =
    findWindowBySourceId(source)?.second

/**
 * Unlike getDashManifest, a source without a window throws here rather than returning null.
 */
internal fun Timeline.getHlsManifest(sourceId: String): HlsManifest? =
    getWindowOrThrow(sourceId).manifest as? HlsManifest

internal fun Timeline.getDashManifest(sourceId: String): DashManifest? =
    findWindow(sourceId)?.manifest as? DashManifest

/**
 * Returns the first match; the reused Window is returned as soon as it matches, so the pair holds
 * it in its matched state.
 */
private fun Timeline.findWindowBySourceId(sourceIdentifier: String): Pair<Int, Timeline.Window>? {
    val window = Timeline.Window()
    repeat(windowCount) { windowIndex ->
        getWindow(windowIndex, window)
        if (window.mediaItem.getSourceId() == sourceIdentifier) {
            return windowIndex to window
        }
    }
    return null
}

/**
 * Both ends are inclusive: with periods at 0–10_000 and 10_000–20_000 ms, position 10_000 matches
 * the first one scanned, and an unset duration matches every position from the start onward.
 */
private fun Timeline.Period.isPeriodAtPosition(positionMs: Long): Boolean =
    positionInWindowMs <= positionMs && (
        durationMs == C.TIME_UNSET ||
            positionInWindowMs + durationMs >= positionMs
        )

internal fun Timeline.getPeriodByUid(
    periodUid: Any,
    ignoreWindowsInFirstPeriod: Boolean = false,
): Timeline.Period? {
    // An unknown uid makes getIndexOfPeriod return C.INDEX_UNSET, which the range check in
    // getPeriodOrNull turns into null.
    return getPeriodOrNull(getIndexOfPeriod(periodUid), ignoreWindowsInFirstPeriod)
}

internal fun Timeline.getWindowOrNull(windowIndex: Int): Timeline.Window? =
    if (windowIndex in 0..<windowCount) {
        getWindowAt(windowIndex)
    } else {
        null
    }

internal fun Timeline.getPeriodOrNull(
    periodIndex: Int,
    ignoreWindowsInFirstPeriod: Boolean = false,
) = if (periodIndex in 0..<periodCount) {
    // A fresh Period is allocated per call, so callers can hold the result without later lookups
    // overwriting it.
    getPeriod(periodIndex, Timeline.Period(), ignoreWindowsInFirstPeriod)
} else {
    null
}

internal fun Timeline.getWindowOrThrow(sourceId: String): Timeline.Window = findWindow(sourceId)
    ?: throw NoSuchElementException("No ExoPlayer window found for source with ID $sourceId")

private fun Timeline.getWindowAt(windowIndex: Int): Timeline.Window {
    return getWindow(windowIndex, Timeline.Window())
}

internal fun Timeline.getSourceIdForPeriod(mediaPeriodId: MediaSource.MediaPeriodId): String? {
    // Null when the uid is unknown or the period's window index is out of range; a window whose
    // media item has no String tag still throws.
    val period = getPeriodByUid(mediaPeriodId.periodUid) ?: return null
    val window = getWindowOrNull(period.windowIndex)
    return window?.mediaItem?.getSourceId()
}
