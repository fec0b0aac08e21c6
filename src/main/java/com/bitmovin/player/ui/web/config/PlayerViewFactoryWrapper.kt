package com.bitmovin.player.ui.web.config

import android.content.Context
import android.webkit.WebView
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.ui.web.host.ControlsVisibilityHandler

/**
 * Builds the web UI host's parts: its WebView and the handler that shows or hides the UI around ads.
 * (PlayerViewFactory, which also builds the video surfaces, stays out of the build with them.)
 */
internal class PlayerViewFactoryWrapper {
    fun createWebView(context: Context): WebView = WebView(context)

    fun createUiController(
        parentCoroutineScope: BitmovinCoroutineScope,
        emitter: EventEmitter<Event>?,
        setControlsVisibility: suspend (visible: Boolean) -> Unit,
    ) = ControlsVisibilityHandler(parentCoroutineScope, emitter, setControlsVisibility)
}

/** The factory the web UI host uses. */
internal object PlayerViewFactoryProvider {
    private val factory = PlayerViewFactoryWrapper()

    fun get(): PlayerViewFactoryWrapper = factory
}
