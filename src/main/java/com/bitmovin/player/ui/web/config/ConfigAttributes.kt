package com.bitmovin.player.ui.web.config

import com.bitmovin.player.api.ui.SurfaceType

/**
 * Attributes read from XML.
 */
internal data class ConfigAttributes(
    val isAutoplayEnabled: Boolean?,
    val isTimeShiftEnabled: Boolean?,
    val isMuted: Boolean?,
    val playerUiCss: String?,
    val playerUiJs: String?,
    val supplementalPlayerUiCss: String?,
    val surfaceType: SurfaceType?,
)
