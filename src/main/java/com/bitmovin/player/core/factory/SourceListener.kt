package com.bitmovin.player.core.factory

import com.bitmovin.player.core.playback.SourceBundle

/**
 * The playback session's part of the player graph, which the source registry is handed once
 * (PlaylistSourceRegistry.addListener) and from which it builds each added source's component.
 */
internal interface SourceListener {
    val factory: SourceBundle.Factory
}
