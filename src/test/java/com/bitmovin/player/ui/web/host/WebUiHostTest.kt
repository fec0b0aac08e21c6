/*
 * Builds a PlayerView over a Player whose events go through a PlayerEventDispatcher on the main
 * looper. The WebView the view creates is inspected through a shadow that appends every
 * evaluateJavascript script to the shared scripts list. Tests act as the page by calling the
 * object registered as "Android" directly (uiReady, enterFullscreen) and idling the main looper.
 * They then compare the recorded scripts with the events emitted. scripts lives in the companion
 * so the shadow, which the framework instantiates, can reach it.
 */
package com.bitmovin.player.ui.web.host

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import app.player.PlayerMarker
import app.player2.PlayerConfigFactory
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.ui.CustomMessageHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

// The web UI host as the player screens set it up (PlayerConfigFactory's web UI config, a PlayerView
// over a player): the page is loaded with the app's UI files, gets the player's and the view's events
// as fireEvent calls once it reports ready, and the page's messages reach the app's CustomMessageHandler.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [WebUiHostTest.RecordingWebView::class])
class WebUiHostTest {
    /** Keeps every script the host runs in the page, in order. */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            // The script is recorded instead of run, and the callback is never invoked.
            scripts += script
        }
    }

    init {
        // Each test gets a new instance, but scripts is shared through the companion. It is
        // emptied here, before the view below is built.
        scripts.clear()
    }

    /**
     * Built with a Handler on the main looper. The player delegates EventEmitter to it, so
     * events.emit reaches every listener the view registered on the player.
     */
    private val events = PlayerEventDispatcher(Handler(Looper.getMainLooper()))

    /** A player whose only working part is its event bus, the SDK's dispatcher. */
    private val player = object : Player, EventEmitter<Event> by events {
        // Every other member returns a fixed value or does nothing; only the event bus matters to
        // these tests.
        override val config = PlayerConfig()
        override val source: Source? = null
        override val currentTime = 0.0
        override val duration = 0.0
        override val isPlaying = false
        override val isPaused = true
        override val isLive = false
        override val isCasting = false
        override val isDestroyed = false
        override val timeShift = 0.0
        override val maxTimeShift = 0.0
        override fun load(source: Source) = Unit
        override fun load(sourceConfig: SourceConfig) = Unit
        override fun unload() = Unit
        override fun play() = Unit
        override fun pause() = Unit
        override fun seek(time: Double) = Unit
        override fun timeShift(offset: Double) = Unit
        override fun destroy() = Unit
        override fun getVolume() = 100
        override fun setVolume(volume: Int) = Unit
        override fun isMuted() = false
        override fun mute() = Unit
        override fun unmute() = Unit
        override fun isStalled() = false
    }

    /**
     * Uses the web UI view config from PlayerConfigFactory, naming the UI manager and one marker
     * at 30 titled Goal. The first test reads both back from the bridge's UI config.
     */
    private val view = PlayerView(
        RuntimeEnvironment.getApplication(),
        player,
        PlayerConfigFactory.createPlayerViewConfig("buildTvUi", listOf(PlayerMarker(30, "Goal"))),
    )
    /**
     * The view must hold exactly one WebView among its direct children; single() fails otherwise.
     */
    private val webView = (0 until view.childCount).map(view::getChildAt).filterIsInstance<WebView>().single()
    private val page = shadowOf(webView)
    /**
     * Looked up on every access, so after the player is detached it shows whether "Android" is
     * still registered.
     */
    private val bridge get() = page.getJavascriptInterface("Android") as WebUiBridge

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePageGetsTheEventsOnceReadyAndItsMessagesReachTheApp() {
        // The page URL carries the CSS and JS asset URLs as query parameters; only this prefix is
        // checked.
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("file:///android_asset/player-ui.html?uicss=file:///android_asset/bitmovinplayer-ui-2.0.6.css&uijs=file:///android_asset/bitmovinplayer-ui-2.0.6.js"))
        val uiConfig = JSONObject(bridge.getUiConfig())
        assertEquals("buildTvUi", uiConfig.getString("uiManager"))
        assertEquals("Goal", uiConfig.getJSONObject("metadata").getJSONObject("metadata").getJSONArray("markers").getJSONObject(0).getString("title"))

        // Emitted before uiReady, so nothing reaches the page yet. The expected list shows the
        // view holds the event and sends it as the first script after uiReady, ahead of
        // requestUiSizes.
        events.emit(PlayerEvent.Paused(3.0))
        assertTrue(scripts.isEmpty())
        bridge.uiReady()
        idle()
        bridge.enterFullscreen()
        idle()
        events.emit(PlayerEvent.TimeChanged(4.5))
        // Each event becomes fireEvent(name, json) with the JSON passed as an escaped string
        // literal. For example, TimeChanged(4.5) gives {\"time\":4.5}.
        assertEquals(
            listOf(
                "fireEvent(\"onPaused\", \"{\\\"time\\\":3.0}\");",
                "requestUiSizes();",
                "fireEvent(\"onFullscreenEnter\", \"{}\");",
                "fireEvent(\"onTimeChanged\", \"{\\\"time\\\":4.5}\");",
            ),
            scripts,
        )

        val received = mutableListOf<String>()
        // Exposes bitmovinListener as a JavascriptInterface method. Setting it as the custom
        // message handler must register this same object under BMPCustomMessageHandler.
        val appSide = object {
            @JavascriptInterface
            fun bitmovinListener(method: String) {
                received += method
            }
        }
        view.customMessageHandler = CustomMessageHandler(appSide)
        val fromPage = page.getJavascriptInterface("BMPCustomMessageHandler")
        assertSame(appSide, fromPage)
        // Calls the method by reflection, as the page's script would, and expects the call to
        // reach the app object.
        fromPage.javaClass.getMethod("bitmovinListener", String::class.java).invoke(fromPage, "tvGuide")
        assertEquals(listOf("tvGuide"), received)
    }

    @Test
    fun castStartedWithoutADeviceNameIsSentAsRemoteDeviceFollowedByReady() {
        // The page is made ready and the looper idled first. scripts is then cleared so only the
        // cast event's output remains.
        bridge.uiReady()
        idle()
        scripts.clear()

        // A null device name must give two scripts: onCastStarted whose payload contains "remote
        // device", then onReady.
        events.emit(PlayerEvent.CastStarted(null))

        assertEquals(2, scripts.size)
        assertTrue(scripts[0], scripts[0].startsWith("fireEvent(\"onCastStarted\", ") && "remote device" in scripts[0])
        assertTrue(scripts[1], scripts[1].startsWith("fireEvent(\"onReady\", "))
    }

    @Test
    fun aDetachedPlayerNoLongerReachesThePage() {
        bridge.uiReady()
        idle()
        // Detaching must stop forwarding from the dispatcher, which is still live. It must also
        // remove the "Android" interface from the WebView.
        view.player = null
        scripts.clear()

        events.emit(PlayerEvent.Paused(1.0))

        assertTrue(scripts.toString(), scripts.isEmpty())
        assertEquals(null, page.getJavascriptInterface("Android"))
    }

    companion object {
        /**
         * Written by the shadow and read by the tests; it is cleared per instance in init.
         */
        val scripts = mutableListOf<String>()
    }
}
