/*
 * Mirrors the renderer's local volume onto the ad player controller. A main-thread scope collects
 * each volume value, sets its level and then mutes or unmutes to match. Dispose cancels the scope
 * and stops the mirroring.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.Volume
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VolumeController(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val advertisingService: AdPlayerController,
) : Disposable {

    private val scope = coroutineScope.createMainScope()

    init {
        // A StateFlow sends its current value when collection starts, so the ad player gets the
        // current volume right away.
        store.renderer.localVolume.stateFlow
            .onEach(::processVolumeChange)
            .launchIn(scope)
    }

    private fun processVolumeChange(volume: Volume) {
        // Both branches set the level before toggling mute, so a muted value still carries its
        // level for a later unmute.
        when (volume.muted) {
            true -> {
                advertisingService.setVolume(volume.value)
                advertisingService.mute()
            }
            else -> {
                advertisingService.setVolume(volume.value)
                advertisingService.unmute()
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
