/*
 * Implements the VR API for on-device playback by passing nearly every property and call straight
 * to the orientation controller. The gyroscope and touch flags become enable and disable calls
 * rather than stored fields. Stereo mode is the exception: it is kept in this object and emits a
 * player event when it changes. Renderers go to the shared renderer holder, whose change listener
 * the playback controller uses to move its callback and source config.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.vr2.VrController
import kotlin.properties.Delegates

internal class LocalVrApi(
    private val eventEmitter: DispatchListener,
    private val orientationHandler: VrController,
    private val vrRendererHolder: VrRendererHolder,
) : VrApi {
    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = orientationHandler.getGyroscopicOrientationProvider()
        set(value) {
            orientationHandler.setGyroscopicOrientationProvider(value)
        }

    override var touchOrientationProvider: OrientationProvider?
        get() = orientationHandler.getTouchOrientationProvider()
        set(value) {
            orientationHandler.setTouchOrientationProvider(value)
        }

    override var viewingDirection: ViewingDirection?
        get() = orientationHandler.getViewingDirection()
        set(value) {
            orientationHandler.setViewingDirection(value)
        }

    override var viewingDirectionChangeEventInterval: Double
        get() = orientationHandler.getViewingDirectionChangeEventInterval()
        set(value) {
            orientationHandler.setViewingDirectionChangeEventInterval(value)
        }

    override var viewingDirectionChangeThreshold: Double
        get() = orientationHandler.getViewingDirectionChangeThreshold()
        set(value) {
            orientationHandler.setViewingDirectionChangeThreshold(value)
        }

    override var isGyroscopeEnabled: Boolean
        get() = orientationHandler.isGyroscopeEnabled()
        set(value) {
            // Assigning true calls enableGyroscope and false calls disableGyroscope; the getter
            // asks the controller again rather than echoing the last assigned value.
            if (value) orientationHandler.enableGyroscope()
            else orientationHandler.disableGyroscope()
        }

    /**
     * Starts false, and the event fires only on a real change: setting true twice emits one
     * VrStereoChanged, and setting the current value emits nothing.
     */
    override var isStereo: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            eventEmitter.emit(PlayerEvent.VrStereoChanged(newValue))
        }
    }

    override var isTouchControlEnabled: Boolean
        get() = orientationHandler.isTouchControlEnabled()
        set(value) {
            if (value) orientationHandler.enableTouchControl()
            else orientationHandler.disableTouchControl()
        }

    override fun moveViewingDirection(direction: Vector3) {
        orientationHandler.moveViewingDirection(direction)
    }

    override fun setVrRenderer(renderer: VrRenderer?) {
        // A null renderer is ignored, so the holder keeps its current renderer and its change
        // listener does not run.
        renderer?.let {
            vrRendererHolder.renderer = it
        }
    }
}
