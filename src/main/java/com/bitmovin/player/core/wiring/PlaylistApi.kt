package com.bitmovin.player.core.wiring

import com.bitmovin.player.api.source.Source

/** The player's playlist: its [sources], and adding, removing and seeking within them. */
internal interface PlaylistApi {
    val sources: List<Source>

    fun add(source: Source)

    fun add(source: Source, targetIndex: Int)

    fun remove(index: Int)

    fun remove(source: Source)

    fun seek(source: Source, time: Double)
}
