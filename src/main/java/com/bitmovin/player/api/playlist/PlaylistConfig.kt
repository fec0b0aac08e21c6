package com.bitmovin.player.api.playlist

import com.bitmovin.player.api.source.Source

/** The sources a player plays one after the other, with the [options] of the playlist. */
data class PlaylistConfig @JvmOverloads constructor(
    val sources: List<Source>,
    val options: PlaylistOptions = PlaylistOptions(),
)

/**
 * Options of a playlist: [preloadAllSources] loads every source up front instead of one by one;
 * [replayMode] picks the source that playing again after the playlist finished starts from.
 */
data class PlaylistOptions @JvmOverloads constructor(
    val preloadAllSources: Boolean = false,
    val replayMode: ReplayMode = ReplayMode.FirstSource,
)

/** Where playing again after the playlist finished starts: its first source or its last one. */
enum class ReplayMode {
    FirstSource,
    LastSource,
}
