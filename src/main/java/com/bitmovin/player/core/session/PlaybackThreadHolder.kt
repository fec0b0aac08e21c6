package com.bitmovin.player.core.session

import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.source.ComponentFactory

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds a [CoroutineDispatcher] that dispatches work to the provided player's playback looper.
 */
internal class PlaybackThreadHolder(
    val playbackThreadDispatcher: CoroutineDispatcher,
) {
    /**
     * Work on this dispatcher runs on the player's playback looper rather than the caller's
     * thread.
     */
    constructor(exoPlayer: PlayerApi, dependencyCreator: ComponentFactory) :
        this(dependencyCreator.createLooperHandler(exoPlayer.playbackLooper))
}
