package com.bitmovin.player.core.live

import com.bitmovin.player.core.source2.TrackHandle

/**
 * The window of a live stream (an end-reference window of the timeline): besides the span, its
 * [liveOffset] and [liveEdge] in milliseconds.
 */
internal class LoadedSource(
    startTime: Long,
    endTime: Long,
    windowStart: Long,
    isLive: Boolean,
    offset: Long,
    anchor: Long?,
    info: TrackHandle?,
    val liveOffset: Long,
    val liveEdge: Long,
) : TimeSegment(startTime, endTime, windowStart, isLive, offset, anchor, info)

/** The window of a stream on demand: the span alone. */
internal class VastResponseMapper(
    startTime: Long,
    endTime: Long,
    windowStart: Long,
    isLive: Boolean,
    offset: Long,
    anchor: Long?,
    info: TrackHandle?,
) : TimeSegment(startTime, endTime, windowStart, isLive, offset, anchor, info)
