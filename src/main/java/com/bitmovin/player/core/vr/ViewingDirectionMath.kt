/*
 * Builds new viewing directions from existing ones by copying, adding per-axis offsets, adding a
 * scaled vector or summing two directions; each function returns a new instance and leaves its
 * receiver unchanged.
 */
@file:JvmName("ViewingDirectionMath")

package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection

internal fun ViewingDirection.copyViewingDirection(): ViewingDirection =
    ViewingDirection(pitch = pitch, roll = roll, yaw = yaw)

internal fun ViewingDirection.offsetViewingDirection(
    pitch: Double,
    roll: Double,
    yaw: Double,
): ViewingDirection = ViewingDirection(
    pitch = this.pitch + pitch,
    roll = this.roll + roll,
    yaw = this.yaw + yaw,
)

/**
 * The vector's y feeds pitch, phi feeds roll and x feeds yaw; for example, pitch 10 plus y 4 at
 * scalar 0.5 gives pitch 12.
 */
internal fun ViewingDirection.addScaledVector(other: Vector3, scalar: Double): ViewingDirection =
    ViewingDirection(
        pitch = pitch + other.y * scalar,
        roll = roll + other.phi * scalar,
        yaw = yaw + other.x * scalar,
    )

@JvmName("addViewingDirection")
internal operator fun ViewingDirection.plus(other: ViewingDirection): ViewingDirection =
    ViewingDirection(
        pitch = pitch + other.pitch,
        roll = roll + other.roll,
        yaw = yaw + other.yaw,
    )
