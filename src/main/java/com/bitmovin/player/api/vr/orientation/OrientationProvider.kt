package com.bitmovin.player.api.vr.orientation

/**
 * A source of the viewing direction (the gyroscope, touch): while enabled, [viewingDirection] is
 * the direction it points the view at.
 */
interface OrientationProvider {
    val viewingDirection: ViewingDirection?

    fun enable()

    fun disable()

    fun isEnabled(): Boolean
}
