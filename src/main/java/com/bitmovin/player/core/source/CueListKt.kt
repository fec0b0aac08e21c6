/*
 * Helpers for cue lists kept sorted by start time: range filtering, sorted insertion and a check
 * for whether a time falls inside a cue.
 */
package com.bitmovin.player.core.source

internal fun List<CueEntry>.filterByRange(
    startTime: Long,
    endTime: Long,
): List<CueEntry> {
    return collectRange(startTime, endTime)
}

private fun List<CueEntry>.collectRange(
    startTime: Long,
    endTime: Long,
): List<CueEntry> {
    // Relies on ascending startTime. dropWhile skips cues that start before startTime, and
    // takeWhile stops at the first cue past endTime. For example, starts of 1, 3, 5 and 7 with a
    // range of 3..5 give 3 and 5.
    val windowed = dropWhile { it.startTime < startTime }
    return windowed.takeWhile { it.startTime <= endTime }
}

internal fun MutableList<CueEntry>.insertSorted(entry: CueEntry) {
    insertSortedInPlace(entry)
}

private fun MutableList<CueEntry>.insertSortedInPlace(entry: CueEntry) {
    // A negative result r means insert at -(r+1); for example, -3 gives index 2. For an equal
    // start, the new entry goes before the match that was found.
    val index = binarySearch { it.startTime.compareTo(entry.startTime) }
    if (index >= 0) {
        add(index, entry)
        return
    }

    add(-(index + 1), entry)
}

internal fun CueEntry.containsTime(currentSecond: Long): Boolean {
    return containsTimeCheck(currentSecond)
}

// Start time is exclusive, end time is inclusive
private fun CueEntry.containsTimeCheck(currentSecond: Long): Boolean {
    val rangeEnd = endTime
    // For a cue from 10 to 20, 10 gives false and 20 gives true.
    return currentSecond > startTime && currentSecond <= rangeEnd
}
