/*
 * Keeps the VR renderer and orientation controller in step with the current source. On creation it
 * links the controller to the source list, subscribes to playlist transitions, applies the current
 * source's VR config and attaches its update callback to the renderer. Each later transition
 * re-applies the config, and renderer swaps reported by the holder move the callback and config
 * over. Renderer ticks feed orientation updates until dispose detaches everything.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.vr2.VrController

internal class VrPlaybackController(
    private val eventEmitter: DispatchListener,
    private val sourceProvider: SourceList,
    private val orientationHandler: VrController,
    private val vrApi: VrApi,
    private val vrRendererHolder: VrRendererHolder,
) : VrService {

    private var disposed = false

    private val rendererUpdateCallback: VrRenderer.UpdateCallback =
        VrRenderer.UpdateCallback { deltaDirection ->
            forwardOrientationUpdate(deltaDirection)
        }

    init {
        orientationHandler.setSource(sourceProvider)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
        applySourceConfig(sourceProvider.source.config)

        vrRendererHolder.rendererChangeListener = { oldRenderer, newRenderer ->
            handleRendererChange(oldRenderer, newRenderer)
        }

        vrRendererHolder.renderer?.addUpdateCallback(rendererUpdateCallback)
    }

    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        applySourceConfig(event.to.config)
    }

    private fun applySourceConfig(sourceConfig: SourceConfig) {
        vrRendererHolder.renderer?.setSourceConfig(sourceConfig)
        // Stereo mode follows each source's VR config, so a source change can emit a
        // stereo-changed event through the VR API.
        vrApi.isStereo = sourceConfig.vrConfig.isStereo
    }

    // Moves the update callback and the current source config from the old renderer to the new one.
    private fun handleRendererChange(oldRenderer: VrRenderer?, newRenderer: VrRenderer?) {
        oldRenderer?.setSourceConfig(null)
        oldRenderer?.removeUpdateCallback(rendererUpdateCallback)

        // The new renderer gets the active source's config, which is null when there is no active
        // source.
        newRenderer?.setSourceConfig(sourceProvider.activeSource?.config)
        newRenderer?.addUpdateCallback(rendererUpdateCallback)
    }

    private fun forwardOrientationUpdate(deltaDirection: Double) {
        // Renderer callbacks may still arrive after disposal.
        if (disposed) {
            return
        }

        orientationHandler.update(deltaDirection)
    }

    override fun dispose() {
        // The listener is cleared first, so renderer assignments during or after disposal no
        // longer reattach the callback.
        vrRendererHolder.rendererChangeListener = null
        vrRendererHolder.renderer?.removeUpdateCallback(rendererUpdateCallback)
        vrRendererHolder.renderer?.setSourceConfig(null)

        eventEmitter.off(::onPlaylistTransition)
        orientationHandler.setSource(null)

        disposed = true
    }
}
