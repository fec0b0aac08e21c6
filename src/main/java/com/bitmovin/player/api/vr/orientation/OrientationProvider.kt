package com.bitmovin.player.api.vr.orientation

/** A source of the viewing direction (the gyroscope, touch). */
interface OrientationProvider
