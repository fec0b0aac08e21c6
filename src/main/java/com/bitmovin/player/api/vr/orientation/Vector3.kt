package com.bitmovin.player.api.vr.orientation

/** A change of the viewing direction along three axes (degrees). */
data class Vector3(val x: Double, val y: Double, val z: Double)
