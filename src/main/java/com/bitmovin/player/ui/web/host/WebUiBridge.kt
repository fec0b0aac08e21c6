package com.bitmovin.player.ui.web.host

import android.webkit.JavascriptInterface
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.ui.UiConfig
import com.bitmovin.player.api.ui.UserInterfaceApi
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.createMainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The object the web UI page reaches as `Android`: the page reports its state to the host
 * ([uiController]), reads its configuration and the player's state, and sends the user's commands to
 * the player ([context]) and the view ([uiApi]). Page calls arrive on the WebView's thread; everything
 * that acts is run on the main thread.
 */
internal class WebUiBridge(
    private val context: Player,
    private val uiApi: UserInterfaceApi,
    private val uiController: AllowedState,
    private val viewApi: Player,
    parentCoroutineScope: BitmovinCoroutineScope,
    private val adStateTracker: PlaybackStateChange,
    private val uiConfig: UiConfig.WebUi,
) : Disposable {
    private val scope = parentCoroutineScope.createMainScope("WebUiBridge")

    private fun onMain(block: () -> Unit) {
        scope.launch { block() }
    }

    @JavascriptInterface
    fun uiReady() = onMain { uiController.uiReady() }

    @JavascriptInterface
    fun setUiSizes(top: Double, bottom: Double) = onMain { uiController.setUiSizes(top, bottom) }

    @JavascriptInterface
    fun onUiManagerInitializationError(error: String) = onMain { uiController.onUiManagerInitializationError(error) }

    @JavascriptInterface
    fun onUnsupportedUiVersionDetected() = onMain { uiController.onUnsupportedUiVersionDetected() }

    /** The parts of the UI configuration that the page's URL does not carry. */
    @JavascriptInterface
    fun getUiConfig(): String = JSONObject()
        .put("uiManager", uiConfig.variant?.uiManagerFactoryFunction ?: JSONObject.NULL)
        .put("metadata", uiConfig.metadataJson?.let { JSONObject(it) } ?: JSONObject.NULL)
        .put("forceSubtitlesIntoViewContainer", uiConfig.forceSubtitlesIntoViewContainer)
        .put("playbackSpeedSelectionEnabled", uiConfig.playbackSpeedSelectionEnabled)
        .toString()

    @JavascriptInterface
    fun getPlayerState(): String = JSONObject()
        .put("currentTime", viewApi.currentTime)
        .put("duration", viewApi.duration)
        .put("isPlaying", viewApi.isPlaying)
        .put("isPaused", viewApi.isPaused)
        .put("isLive", viewApi.isLive)
        .put("isCasting", viewApi.isCasting)
        .put("timeShift", viewApi.timeShift)
        .put("maxTimeShift", viewApi.maxTimeShift)
        .put("isAdPlaying", adStateTracker.currentAd != null)
        .put("isFullscreen", uiApi.isFullscreen)
        .toString()

    /** A player command from the page: play, pause, unload, seek or timeShift (these two with [value]). */
    @JavascriptInterface
    fun callPlayer(command: String, value: Double) = onMain {
        when (command) {
            "play" -> context.play()
            "pause" -> context.pause()
            "unload" -> context.unload()
            "seek" -> context.seek(value)
            "timeShift" -> context.timeShift(value)
        }
    }

    @JavascriptInterface
    fun enterFullscreen() = onMain { uiApi.enterFullscreen() }

    @JavascriptInterface
    fun exitFullscreen() = onMain { uiApi.exitFullscreen() }

    override fun dispose() {
        adStateTracker.dispose()
        scope.cancel()
    }
}
