package com.bitmovin.player.core.live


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
    info: StreamManifest?,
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
    info: StreamManifest?,
) : TimeSegment(startTime, endTime, windowStart, isLive, offset, anchor, info)
