package com.bitmovin.player.api.ui

/** How the video is fitted into the view. */
enum class ScalingMode {
    Fit,
    Stretch,
    Zoom,
}

/** Look of the player view: UI on/off, its CSS/JS (empty: none given), scaling and the first frame. */
data class StyleConfig @JvmOverloads constructor(
    val isUiEnabled: Boolean = true,
    val playerUiCss: String = "",
    val supplementalPlayerUiCss: String? = null,
    val playerUiJs: String = "",
    val isHideFirstFrame: Boolean = false,
    val scalingMode: ScalingMode = ScalingMode.Fit,
)
