/*
 * Exposes VR state as mutable properties plus two calls. In VrConfig, the fields with the same
 * interval and threshold names default to 0.25 seconds and 5 degrees.
 */
package com.bitmovin.player.api.vr

import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection

/** The player's VR controls: orientation sources, viewing direction and the renderer. */
interface VrApi {
    var gyroscopicOrientationProvider: OrientationProvider?
    var touchOrientationProvider: OrientationProvider?
    var viewingDirection: ViewingDirection?
    var viewingDirectionChangeEventInterval: Double
    var viewingDirectionChangeThreshold: Double
    var isGyroscopeEnabled: Boolean
    var isStereo: Boolean
    var isTouchControlEnabled: Boolean

    fun moveViewingDirection(direction: Vector3)

    /**
     * Accepts null, so the current renderer can be cleared.
     */
    fun setVrRenderer(renderer: VrRenderer?)
}
