package com.bitmovin.player.api.source

/** Where a start offset is counted from: the start or the end (live edge) of the timeline. */
enum class TimelineReferencePoint {
    Start,
    End,
}
