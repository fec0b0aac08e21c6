package com.bitmovin.player.api.event.data

import com.bitmovin.player.api.source.Source

/** A position in a playlist: the [source] and the [time] in seconds within it. */
data class SeekPosition(
    val source: Source,
    val time: Double,
)
