package com.bitmovin.player.api.vr

import com.bitmovin.player.api.source.SourceConfig

/**
 * Renders the VR view; the player hands it to [VrApi.setVrRenderer]. It draws the source whose
 * config it is given and calls its update callbacks with the time since its last frame (seconds).
 */
interface VrRenderer {
    fun interface UpdateCallback {
        fun onUpdate(deltaTime: Double)
    }

    fun setSourceConfig(sourceConfig: SourceConfig?)

    fun addUpdateCallback(callback: UpdateCallback)

    fun removeUpdateCallback(callback: UpdateCallback)
}
