package com.bitmovin.player.api.vr

/**
 * The VR settings of a source: its [vrContentType] (None for flat video), whether it is [isStereo],
 * the yaw it starts at ([startPosition], degrees), how often ([viewingDirectionChangeEventInterval],
 * seconds) and from which change ([viewingDirectionChangeThreshold], degrees) viewing-direction
 * events are sent, and the [viewingWindow] the view may move within.
 */
data class VrConfig @JvmOverloads constructor(
    var vrContentType: VrContentType = VrContentType.None,
    var isStereo: Boolean = false,
    var startPosition: Double = 0.0,
    var viewingDirectionChangeEventInterval: Double = 0.25,
    var viewingDirectionChangeThreshold: Double = 5.0,
    var viewingWindow: VrViewingWindowConfig = VrViewingWindowConfig(),
)

/** How a source's picture is laid out for VR; None is flat video. */
enum class VrContentType {
    None,
    Single,
    TopAndBottom,
    SideBySide,
}

/** The range, in degrees, that the viewing direction may take. */
data class VrViewingWindowConfig @JvmOverloads constructor(
    val maxPitch: Double = 90.0,
    val maxYaw: Double = 360.0,
    val minPitch: Double = -90.0,
    val minYaw: Double = 0.0,
)
