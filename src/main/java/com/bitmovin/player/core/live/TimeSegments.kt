/*
 * Extension helpers for TimeSegment: duration and offset arithmetic in milliseconds,
 * source-type-dependent mapping where HLS takes its own path, subtype checks, and copying that
 * keeps the concrete subtype. withTiming builds on copySegment, which dispatches to the
 * per-subtype copy functions, so a live segment keeps its liveOffset and liveEdge across copies.
 */
package com.bitmovin.player.core.live

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.source.TimeConverter

/**
 * Computed as startTime minus endTime, e.g. start 2000 and end 8000 give -6000.
 */
internal fun TimeSegment.getSegmentDuration(): Long = startTime - endTime

/**
 * Converts endTime to seconds and adds the argument, e.g. endTime 4000 and 1.5 give 5.5.
 */
private fun TimeSegment.offsetSeconds(seconds: Double): Double =
    TimeConverter.millisToSeconds(endTime) + seconds

internal fun TimeSegment.offsetSecondsForSource(
    seconds: Double,
    sourceType: SourceType
): Double = when (sourceType) {
    // HLS positions pass through unchanged; other source types are offset by endTime in seconds.
    SourceType.Hls -> seconds
    else -> offsetSeconds(seconds)
}

/**
 * Live and VOD are decided by subtype, not by the isLive flag.
 */
internal fun TimeSegment.isLiveSegment(): Boolean = this is LoadedSource

internal fun TimeSegment.isVodSegment(): Boolean = this is VastResponseMapper
/**
 * Adds getSegmentDuration, that is startTime minus endTime, to the given time.
 */
internal fun TimeSegment.addDuration(time: Long): Long = time + getSegmentDuration()

/**
 * Same as [addDuration].
 */
internal fun TimeSegment.shiftedByDuration(time: Long): Long = addDuration(time)

internal fun TimeSegment.offsetStart(time: Long): Long = time + startTime

internal fun TimeSegment.offsetStartForSource(
    time: Long,
    sourceType: SourceType
): Long = when (sourceType) {
    // E.g. start 1000, end 3000 and time 500 give -1500 for HLS and 1500 for other types.
    SourceType.Hls -> addDuration(time)
    else -> offsetStart(time)
}

/**
 * Returns a copy with the given end time and window start. For a live segment the start time is shifted
 * by the difference between the new end time and the current window start.
 */
internal fun TimeSegment.withTiming(endTime: Long, windowStart: Long): TimeSegment {
    // E.g. a live segment with startTime 1000 and windowStart 4000, given endTime 6000, gets
    // startTime 3000.
    val newStartTime = when {
        isLive -> startTime + endTime - this.windowStart
        else -> startTime
    }
    return copySegment(
        startTime = newStartTime, endTime = endTime, windowStart = windowStart
    )
}

/**
 * Copies the segment while keeping its subtype.
 */
internal fun TimeSegment.copySegment(
    startTime: Long = this.startTime,
    endTime: Long = this.endTime,
    windowStart: Long = this.windowStart,
    isLive: Boolean = this.isLive,
    offset: Long = this.offset,
    anchor: Long? = this.anchor,
    info: StreamManifest? = this.info
): TimeSegment = when (val segment = this) {
    is LoadedSource -> segment.copyLiveSegment(
        startTime = startTime,
        endTime = endTime,
        windowStart = windowStart,
        isLive = isLive,
        offset = offset,
        anchor = anchor,
        info = info,
        liveOffset = segment.liveOffset,
        liveEdge = segment.liveEdge
    )
    is VastResponseMapper -> segment.copyVodSegment(
        startTime = startTime,
        endTime = endTime,
        windowStart = windowStart,
        isLive = isLive,
        offset = offset,
        anchor = anchor,
        info = info
    )
}

/**
 * Builds the result from the arguments alone; the receiver serves only for dispatch, so callers
 * pass liveOffset and liveEdge explicitly, as copySegment does.
 */
internal fun LoadedSource.copyLiveSegment(
    startTime: Long,
    endTime: Long,
    windowStart: Long,
    isLive: Boolean,
    offset: Long,
    anchor: Long?,
    info: StreamManifest?,
    liveOffset: Long,
    liveEdge: Long,
): LoadedSource = LoadedSource(
    startTime = startTime,
    endTime = endTime,
    windowStart = windowStart,
    isLive = isLive,
    offset = offset,
    anchor = anchor,
    info = info,
    liveOffset = liveOffset,
    liveEdge = liveEdge,
)

/**
 * Like copyLiveSegment, ignores the receiver's fields and builds a VastResponseMapper purely from
 * the arguments.
 */
internal fun VastResponseMapper.copyVodSegment(
    startTime: Long,
    endTime: Long,
    windowStart: Long,
    isLive: Boolean,
    offset: Long,
    anchor: Long?,
    info: StreamManifest?,
): VastResponseMapper = VastResponseMapper(
    startTime = startTime,
    endTime = endTime,
    windowStart = windowStart,
    isLive = isLive,
    offset = offset,
    anchor = anchor,
    info = info,
)
