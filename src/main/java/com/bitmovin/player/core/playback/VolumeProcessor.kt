/*
 * Applies the renderer's local volume to the player and emits Muted or Unmuted when the muted flag
 * flips. Volume updates are collected from the volume flow on a scope that dispose cancels.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.Volume
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlayerStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VolumeProcessor(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlayerStateSource,
    private val eventEmitter: DispatchListener,
    private val exoPlayer: PlayerApi,
) : Disposable {
    private var currentVolume: Volume? = null
    private val coroutineScope: CoroutineScope = coroutineScope.createMainScope()

    init {
        store.renderer.localVolume.asFlow().onEach(::processVolumeChange).launchIn(this.coroutineScope)
    }

    private fun processVolumeChange(volume: Volume) {
        if (volume.muted) {
            // While muted, the player volume is always 0 whatever volume.value holds.
            exoPlayer.setVolume(0f)
            // No event fires on the first update, because currentVolume is null and both checks
            // fail, and an unchanged muted flag emits nothing.
            if (currentVolume?.muted == false) {
                eventEmitter.emit(PlayerEvent.Muted())
            }
        } else {
            // Converts a percentage to a player gain, so 50 becomes 0.5f.
            exoPlayer.setVolume(volume.value / 100f)
            if (currentVolume?.muted == true) {
                eventEmitter.emit(PlayerEvent.Unmuted())
            }
        }

        currentVolume = volume
    }

    override fun dispose() {
        coroutineScope.cancel()
    }
}
