/*
 * Routes VR calls between the local player's VR API and, when a cast player exists, that player's
 * remote VR API. Reads come from the remote API only while casting, and from the local API
 * otherwise. Setters for orientation providers, gyroscope, touch, event interval, threshold and
 * renderer reach the remote API whenever a cast player exists, casting or not. Viewing direction,
 * stereo mode and direction moves reach the remote API only while casting. The local API is
 * written on every set.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.core.cast.RemoteCastApi
import com.bitmovin.player.core.playback.CastPlayer
import com.bitmovin.player.core.playback.PlayerImpl

internal class CastAwareVrApi(
    private val localPlayer: PlayerImpl,
    private val playerVrHolder: CastPlayer?,
    private val remoteControl: RemoteCastApi?,
) : VrApi {
    // Applies the block to the remote VR API (if present) and always to the local one.
    private fun applyToActiveVrApi(block: VrApi.() -> Unit) {
        playerVrHolder?.vrApi?.block()
        // The local call runs after the remote one, so an exception thrown on the remote side
        // skips the local update.
        localPlayer.vrApi.block()
    }

    // Applies the block to the remote VR API only while casting, and always to the local one.
    private fun applyToCastingVrApi(block: VrApi.() -> Unit) {
        // With no cast player the chain stops at the safe call, so the casting check inside takeIf
        // is never evaluated.
        playerVrHolder
            ?.vrApi
            ?.takeIf { remoteControl?.isCasting == true }
            ?.block()
        localPlayer.vrApi.block()
    }

    /**
     * The remote API is picked only when a cast player exists and the remote control reports
     * casting; a null remote control counts as not casting, so reads fall back to the local
     * player.
     */
    private fun getActiveVrApi(): VrApi =
        if (playerVrHolder != null && remoteControl?.isCasting == true) {
            playerVrHolder.vrApi
        } else {
            localPlayer.vrApi
        }

    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = getActiveVrApi().gyroscopicOrientationProvider
        set(value) = applyToActiveVrApi { gyroscopicOrientationProvider = value }

    override var touchOrientationProvider: OrientationProvider?
        get() = getActiveVrApi().touchOrientationProvider
        set(value) = applyToActiveVrApi { touchOrientationProvider = value }

    override var viewingDirection: ViewingDirection?
        get() = getActiveVrApi().viewingDirection
        set(value) = applyToCastingVrApi { viewingDirection = value }

    override var viewingDirectionChangeEventInterval: Double
        get() = getActiveVrApi().viewingDirectionChangeEventInterval
        set(value) = applyToActiveVrApi { viewingDirectionChangeEventInterval = value }

    override var viewingDirectionChangeThreshold: Double
        get() = getActiveVrApi().viewingDirectionChangeThreshold
        set(value) = applyToActiveVrApi { viewingDirectionChangeThreshold = value }

    override var isGyroscopeEnabled: Boolean
        get() = getActiveVrApi().isGyroscopeEnabled
        set(value) = applyToActiveVrApi { isGyroscopeEnabled = value }

    override var isStereo: Boolean
        get() = getActiveVrApi().isStereo
        set(value) = applyToCastingVrApi { isStereo = value }

    override var isTouchControlEnabled: Boolean
        get() = getActiveVrApi().isTouchControlEnabled
        set(value) = applyToActiveVrApi { isTouchControlEnabled = value }

    override fun moveViewingDirection(direction: Vector3) {
        applyToCastingVrApi { moveViewingDirection(direction) }
    }

    override fun setVrRenderer(renderer: VrRenderer?) {
        applyToActiveVrApi { setVrRenderer(renderer) }
    }
}
