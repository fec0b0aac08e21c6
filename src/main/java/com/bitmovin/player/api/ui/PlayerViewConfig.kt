package com.bitmovin.player.api.ui

/** How a player view is set up: its UI, whether it hides the first frame, scaling and surface type. */
data class PlayerViewConfig @JvmOverloads constructor(
    val uiConfig: UiConfig = UiConfig.Disabled,
    val hideFirstFrame: Boolean = false,
    val scalingMode: ScalingMode = ScalingMode.Fit,
    val surfaceType: SurfaceType = SurfaceType.SurfaceView,
)
