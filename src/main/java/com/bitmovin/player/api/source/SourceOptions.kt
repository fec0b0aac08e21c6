package com.bitmovin.player.api.source

/**
 * Options of a source: [startOffset] is the position in seconds where playback starts, counted from
 * [startOffsetTimelineReference] (the start of the timeline when null).
 */
data class SourceOptions @JvmOverloads constructor(
    val startOffset: Double? = null,
    val startOffsetTimelineReference: TimelineReferencePoint? = null,
)
