/*
 * Implements the VR API with no effect: every setter and method discards its input, and every
 * getter returns a fixed default of null, zero or false, whatever was assigned before.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection

internal class NoOpVrApi : VrApi {
    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = null
        set(value) = Unit

    override var touchOrientationProvider: OrientationProvider?
        get() = null
        set(value) = Unit

    override var viewingDirection: ViewingDirection?
        get() = null
        set(value) = Unit

    /**
     * Interval and threshold read as 0.0 even right after a nonzero value is assigned, so
     * configured values cannot be read back through this object.
     */
    override var viewingDirectionChangeEventInterval: Double
        get() = 0.0
        set(value) = Unit

    override var viewingDirectionChangeThreshold: Double
        get() = 0.0
        set(value) = Unit

    override var isGyroscopeEnabled: Boolean
        get() = false
        set(value) = Unit

    override var isStereo: Boolean
        get() = false
        set(value) = Unit

    override var isTouchControlEnabled: Boolean
        get() = false
        set(value) = Unit

    override fun moveViewingDirection(direction: Vector3) = Unit

    override fun setVrRenderer(renderer: VrRenderer?) = Unit
}
