package com.bitmovin.player.api.vr.orientation

/** A change of the viewing direction along three axes (degrees): x, y and the roll angle phi. */
data class Vector3(val x: Double, val y: Double, val phi: Double)
