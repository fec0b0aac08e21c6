package com.bitmovin.player.api.advertising.interstitials.tracking.macro

/**
 * Represents a tracking macro with a name and values that can be used as replacement.
 *
 * @property name The name of the macro.
 * @property values The list of values to replace the macro with.
 */
data class InterstitialMacro(
    val name: String,
    val values: List<String>
)
