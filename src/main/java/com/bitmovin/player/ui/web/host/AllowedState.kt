package com.bitmovin.player.ui.web.host

/** What the web UI page reports back to its host through the bridge. */
internal interface AllowedState {
    /** The page has built its UI and takes events from now on. */
    fun uiReady()

    fun onUiManagerInitializationError(error: String)

    fun onUnsupportedUiVersionDetected()

    /** The heights the page's top and bottom bars cover, in CSS pixels. */
    fun setUiSizes(top: Double, bottom: Double)
}
