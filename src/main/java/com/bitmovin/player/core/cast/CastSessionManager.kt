package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.playback2.isActiveState
import com.bitmovin.player.core.state.PlaybackStateSource

/**
 * Hands the player's playback to a cast session once it has started (CastStarted, from CastStateMachine): the
 * playlist is loaded onto the receiver through the cast queue (CastQueueController), starting at the active
 * source where the local player stands, at its speed, and playing on if it was playing; the local player pauses.
 */
internal class CastSessionManager(
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val sourceProvider: SourceList,
    private val localPlayback: PlaybackController,
    private val castQueueController: CastQueueController,
) : Disposable {

    init {
        eventEmitter.on(PlayerEvent.CastStarted::class, ::onCastStarted)
    }

    private fun onCastStarted(event: PlayerEvent.CastStarted) {
        val sources = sourceProvider.sources
        if (sources.isEmpty()) return
        val wasPlaying = store.playbackState.state.value.isActiveState()
        castQueueController.loadPlaylist(
            playlistConfig = PlaylistConfig(sources),
            playbackSpeed = localPlayback.playbackSpeed.toDouble(),
            autoplay = wasPlaying,
            startOffset = store.playbackState.playbackTime.value,
        )
        if (wasPlaying) localPlayback.pause()
    }

    override fun dispose() {
        eventEmitter.off(::onCastStarted)
    }
}
