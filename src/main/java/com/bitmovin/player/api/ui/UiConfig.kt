package com.bitmovin.player.api.ui

/** Which user interface a player view shows. */
sealed class UiConfig {
    /**
     * The web UI (its style sheet and script files are the app's assets): its style sheets and script ([cssLocation], [supplementalCssLocation], [jsLocation]),
     * extra [metadataJson] handed to it, and the [variant] of the UI it builds.
     */
    data class WebUi @JvmOverloads constructor(
        val cssLocation: String,
        val supplementalCssLocation: String? = null,
        val jsLocation: String,
        val forceSubtitlesIntoViewContainer: Boolean = false,
        val playbackSpeedSelectionEnabled: Boolean = true,
        val metadataJson: String? = null,
        val variant: Variant? = null,
        val focusUiOnInitialization: Boolean = true,
    ) : UiConfig() {
        /** Which UI the web UI's script builds; null leaves the script's own choice. */
        sealed class Variant(val uiManagerFactoryFunction: String) {
            /** [uiManagerFactoryFunction] is the script function that builds the UI. */
            class Custom(uiManagerFactoryFunction: String) : Variant(uiManagerFactoryFunction)
        }
    }

    /** No UI: the view shows the video only. */
    object Disabled : UiConfig()
}
