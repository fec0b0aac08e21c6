/*
 * Hosts the web player UI in a WebView placed over the player view and relays player and internal
 * events to it as JavaScript fireEvent calls. attachPlayer subscribes the handlers and builds the
 * page URL from the config's script and style locations. It then attaches a WebUiBridge as the
 * JavaScript interface and loads the page. Events that arrive before uiReady are queued and
 * flushed in order. Script evaluation and URL loading are posted to the main thread through
 * mainHandler.
 */
package com.bitmovin.player.ui.web.host

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.UiConfig
import com.bitmovin.player.api.ui.UserInterfaceApi
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.internal.InternalEventEmitter
import com.bitmovin.player.core.internal.JsonConverter
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.ui.CustomMessageHandler
import com.bitmovin.player.ui.web.config.PlayerViewFactoryProvider
import com.bitmovin.player.ui.web.config.PlayerViewFactoryWrapper
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

import java.util.Collections
import kotlin.reflect.KClass

@SuppressLint("SetJavaScriptEnabled")
@Suppress("TooManyFunctions")
internal class WebUiController(
    private val context: Context,
    private val userInterfaceApi: UserInterfaceApi,
    private val uiEventEmitter: InternalEventEmitter,
    private val parentCoroutineScope: BitmovinCoroutineScope,
    private val removeFromPlayerView: (view: View) -> Unit,
    private val addToPlayerView: (view: View) -> Unit,
    private val mainHandler: Handler,
    private val focusOnLoad: Boolean,
) : AllowedState {

    private var webUi: WebUiBridge? = null
    private val webViewFactory: PlayerViewFactoryWrapper = PlayerViewFactoryProvider.get()
    private var webView: WebView? = webViewFactory.createWebView(context)

    private var player: Player? = null

    /**
     * Locations stay empty until applyUiConfig finds usable values, and a later config without
     * usable values keeps the previous ones.
     */
    private var jsLocation: String = ""
    private var cssLocation: String = ""
    private var supplementalCssLocation: String = ""

    /**
     * Created while player is still null; attachPlayer passes the real player later through
     * setEmitter, and setInternalUiVisible lets the manager show or hide the WebView.
     */
    private val uiManager = webViewFactory.createUiController(
        parentCoroutineScope,
        player,
        ::setInternalUiVisible,
    )

    /**
     * Set by uiReady and reset by release; while false, every forwarded event is queued.
     */
    private var uiReady: Boolean = false

    /**
     * Event class to handler maps; the same stored references are passed to on and to off.
     */
    private val playerEventHandlers = mutableMapOf<KClass<out Event>, (Event) -> Unit>()
    private val internalEventHandlers = mutableMapOf<KClass<out Event>, (Event) -> Unit>()
    /**
     * Events held back until the UI is ready; each single add or removal is synchronized on the
     * list.
     */
    private val pendingEvents = Collections.synchronizedList(mutableListOf<Event>())

    init {
        webView?.let {
            it.background = null
            it.setBackgroundColor(Color.TRANSPARENT)
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            if (EnvironmentUtil.isDebuggable()) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            addToPlayerView(it)
            it.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
            }

            if (focusOnLoad) {
                it.requestFocus()
            }
        }

        registerCastHandlers()
        subscribeInternalEvents()
    }

    /**
     * Every listed event gets the plain forwardEvent handler first; the three cast entries are
     * written afterwards, so they replace the plain handler if the list contains those classes.
     */
    private fun registerCastHandlers() {
        playerEventHandlers.clear()
        playerEventHandlers.registerHandlers(ScriptUtil.playerEventKeys())
        playerEventHandlers[PlayerEvent.CastStarted::class] = ::forwardCastStarted
        playerEventHandlers[PlayerEvent.CastStopped::class] = ::forwardEventAndReady
        playerEventHandlers[PlayerEvent.CastWaitingForDevice::class] = ::forwardCastWaitingForDevice

        internalEventHandlers.clear()
        internalEventHandlers.registerHandlers(ScriptUtil.internalEventKeys())
    }

    private fun MutableMap<KClass<out Event>, (Event) -> Unit>.registerHandlers(
        events: List<KClass<out Event>>,
    ) {
        events.forEach { eventKey ->
            this[eventKey] = ::forwardEvent
        }
    }

    private fun subscribePlayerEvents() {
        player?.let { player ->
            playerEventHandlers.forEach { (key, handler) ->
                player.on(key, handler)
            }
        }
    }

    private fun unsubscribePlayerEvents() {
        player?.let { player ->
            playerEventHandlers.forEach { (key, handler) ->
                player.off(key, handler)
            }
        }
    }

    private fun subscribeInternalEvents() {
        internalEventHandlers.forEach { (key, handler) ->
            uiEventEmitter.on(key, handler)
        }
    }

    private fun unsubscribeInternalEvents() {
        internalEventHandlers.forEach { (key, handler) ->
            uiEventEmitter.off(key, handler)
        }
    }

    /**
     * The queue is flushed first so held events reach the page in arrival order, and only then are
     * the page's sizes requested.
     */
    override fun uiReady() {
        uiReady = true
        flushPendingEvents()
        requestUiSizes()
    }

    /**
     * Takes events from the head one at a time, so an event queued during the flush is still sent
     * after the earlier ones.
     */
    private fun flushPendingEvents() {
        if (uiReady) {
            while (pendingEvents.size > 0) {
                fireEventToWebUi(pendingEvents.removeAt(0))
            }
        }
    }

    private fun forwardEvent(event: Event) {
        sendOrQueueEvent(event)
    }

    private fun forwardEventAndReady(event: Event) {
        sendOrQueueEvent(event)
        sendOrQueueEvent(PlayerEvent.Ready())
    }

    /**
     * A CastStarted without a device name is rebuilt with the fallback name "remote device" and
     * the original timestamp, and it is followed by a Ready event.
     */
    private fun forwardCastStarted(event: Event) = event.let {
        var castStarted = event as PlayerEvent.CastStarted

        if (castStarted.deviceName == null) {
            castStarted = PlayerEvent.CastStarted("remote device")
            castStarted.timestamp = event.timestamp
        }

        sendOrQueueEvent(castStarted)
        sendOrQueueEvent(PlayerEvent.Ready())
    }

    /**
     * A missing device name in the cast payload is filled with "remote device" through copy, and
     * the original timestamp is set on the resulting event.
     */
    private fun forwardCastWaitingForDevice(originalEvent: Event) {
        val waitingEvent = originalEvent as PlayerEvent.CastWaitingForDevice
        val castPayload = waitingEvent.castPayload

        var castWaiting = if (castPayload.deviceName == null) {
            waitingEvent.copy(
                castPayload =
                castPayload.copy(
                    deviceName = "remote device",
                ),
            )
        } else {
            waitingEvent
        }

        castWaiting.timestamp = originalEvent.timestamp

        sendOrQueueEvent(castWaiting)
    }

    /**
     * Sends directly only when the UI is ready and nothing is waiting; otherwise it queues, so a
     * new event never overtakes older ones. Example: A and B arrive before uiReady and are queued,
     * uiReady sends A then B, and a later C is sent at once.
     */
    private fun sendOrQueueEvent(event: Event) {
        if (uiReady && pendingEvents.size <= 0) {
            fireEventToWebUi(event)
        } else {
            pendingEvents.add(event)
        }
    }

    /**
     * Returns null when no player is attached; the player serves as both context and view API, and
     * each bridge gets its own AdStateTracker.
     */
    private fun createWebUi(ui: UiConfig.WebUi): WebUiBridge? {
        val currentPlayer = player ?: return null

        return WebUiBridge(
            context = currentPlayer,
            uiApi = userInterfaceApi,
            uiController = this,
            viewApi = currentPlayer,
            parentCoroutineScope = parentCoroutineScope,
            adStateTracker = AdStateTracker(currentPlayer),
            uiConfig = ui,
        )
    }

    /**
     * Encodes the event to JSON with the web UI converter and builds fireEvent(name, data); with
     * both arguments quoted and the JSON escaped for a script string literal.
     */
    private fun fireEventToWebUi(event: Event) {
        val data = JsonConverter.webUi.encodeToString(event)
        val eventName = ScriptUtil.quote(ScriptUtil.eventTypeName(event)) + ", "
        val eventData = ScriptUtil.quote(ScriptUtil.escapeValue(data)) + ");"

        evaluateOnUi("fireEvent($eventName$eventData")
    }

    /**
     * Runs on the Main dispatcher because view visibility must change on the UI thread; hidden
     * means GONE, so the WebView takes no layout space.
     */
    private suspend fun setInternalUiVisible(visible: Boolean) {
        withContext(Dispatchers.Main) {
            webView?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun applyUiConfig(ui: UiConfig.WebUi) {
        // check if the style sheet file url is defined correctly inside player
        // configuration
        val cssLocationOrNull = ui.cssLocation.takeIf { ScriptUtil.isUsable(it) }
        if (cssLocationOrNull != null) {
            cssLocation = cssLocationOrNull
        }

        // check if the supplemental style sheet file is defined correctly inside player
        // configuration
        val supplementalCssLocationOrNull = ui.supplementalCssLocation.takeIf { ScriptUtil.isUsable(it) }
        if (supplementalCssLocationOrNull != null) {
            supplementalCssLocation = supplementalCssLocationOrNull
        }

        // check if the java script file url is defined correctly inside player
        // configuration
        val jsLocationOrNull = ui.jsLocation.takeIf { ScriptUtil.isUsable(it) }
        if (jsLocationOrNull != null) {
            jsLocation = jsLocationOrNull
        }

        webView?.let { webView ->
            var url = BASE_WEB_UI_URL +
                "?uicss=${ScriptUtil.escapeValue(cssLocation)}" +
                "&uijs=${ScriptUtil.escapeValue(jsLocation)}" +
                "&supplementaluicss=${ScriptUtil.escapeValue(supplementalCssLocation)}"

            // Attached before loading, since objects added with addJavascriptInterface only appear
            // in the page after the next load.
            attachJavascriptInterface(webView, createWebUi(ui), WEB_UI_INTERFACE_NAME)

            ThreadingUtil.runOnMainThread(mainHandler) {
                webView.loadUrl(url)
            }
        }
    }

    private fun attachJavascriptInterface(
        webView: WebView,
        jsInterface: Any?,
        name: String,
    ) {
        webView.removeJavascriptInterface(name)
        // For the UI bridge name, the previous bridge is disposed and replaced by the new one,
        // which is null when no player is attached.
        if ((jsInterface == null || jsInterface is WebUiBridge) &&
            name == WEB_UI_INTERFACE_NAME
        ) {
            webUi?.dispose()  // dispose the previous webui bridge
            webUi = jsInterface as? WebUiBridge
        }
        jsInterface?.let {
            webView.addJavascriptInterface(jsInterface, name)
        }
    }

    /**
     * Without a WebView the script is dropped and a UiGeneral warning is emitted instead.
     */
    private fun evaluateScript(script: String) {
        webView?.evaluateJavascript(script, null) ?: run {
            uiEventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.UiGeneral,
                    "Call could not be relayed to Web UI. No WebView available.",
                ),
            )
        }
    }

    /**
     * Unsubscribes and clears uiReady first, so later events are queued rather than sent; the
     * WebView is taken out of the player view before it is destroyed.
     */
    internal fun release() {
        unsubscribePlayerEvents()
        unsubscribeInternalEvents()
        uiReady = false
        uiManager.dispose()
        webView?.let { unloadedWebView ->
            removeFromPlayerView(unloadedWebView)
            unloadedWebView.destroy()
            webView = null
        }
        webUi?.dispose()
        webUi = null

        jsLocation = ""
        cssLocation = ""
        supplementalCssLocation = ""
    }

    internal fun setUiInteractive(interactive: Boolean) {
        uiManager.setAdActive(interactive)
    }

    /**
     * Returns early for the same player, so handlers are not added twice and the config is not
     * reapplied. Old handlers are removed while this.player still refers to the previous player.
     */
    internal fun attachPlayer(player: Player?, uiConfig: UiConfig.WebUi) {
        if (this.player == player) {
            return
        }
        unsubscribePlayerEvents()

        this.player = player
        uiManager.setEmitter(player)

        if (player != null) {
            subscribePlayerEvents()

            // A session that is already running sent its CastStarted earlier, so one is
            // synthesized from the current device's friendly name, or "remote device" when none is
            // found.
            if (player.isCasting) {
                val currentSession = CastContext.getSharedInstance(context).sessionManager.currentCastSession
                sendOrQueueEvent(PlayerEvent.CastStarted(currentSession?.castDevice?.friendlyName ?: "remote device"))
            }
        }

        // Also runs for a null player; createWebUi then returns null, so the old bridge is
        // disposed and none is attached.
        applyUiConfig(uiConfig)
    }

    /**
     * A null handler, or one without a JavaScript interface, only removes the custom interface.
     */
    internal fun setCustomMessageHandler(messageHandler: CustomMessageHandler?) {
        webView?.let { webView ->
            attachJavascriptInterface(
                webView,
                messageHandler?.javascriptInterface,
                CUSTOM_MESSAGE_HANDLER_INTERFACE_NAME,
            )
            if (messageHandler?.javascriptInterface != null) {
                messageHandler.setWebView(webView)
            }
        }
    }

    internal fun setUiVisible(visible: Boolean) {
        uiManager.setAdBreakActive(visible)
    }

    internal fun isUiVisible(): Boolean = webView?.visibility == View.VISIBLE

    /**
     * The WebView's top edge plus the top offset reported through setUiSizes; 0.0 without a
     * WebView.
     */
    internal fun getTopGap(): Double =
        webView?.let { it.top.toDouble() + offsetTop } ?: 0.0

    /**
     * Bottom edge minus the bottom offset: for example, top 0, height 1000 and offset 80 give
     * 920.0.
     */
    internal fun getBottomGap(): Double =
        webView?.let { it.top.toDouble() + it.height.toDouble() - offsetBottom } ?: 0.0

    private fun evaluateOnUi(script: String) {
        ThreadingUtil.runOnMainThread(mainHandler) {
            evaluateScript(script)
        }
    }

    override fun onUiManagerInitializationError(error: String) {
        ThreadingUtil.runOnMainThread(mainHandler) {
            emitInitializationFailure(error)
        }
    }

    /**
     * The IllegalStateException from failUnsupportedUi is thrown inside the posted task on the
     * main thread, not to this caller.
     */
    override fun onUnsupportedUiVersionDetected() {
        ThreadingUtil.runOnMainThread(mainHandler) {
            failUnsupportedUi()
        }
    }

    private var offsetTop = 0.0
    private var offsetBottom = 0.0
    override fun setUiSizes(top: Double, bottom: Double) {
        offsetTop = top
        offsetBottom = bottom
    }

    internal fun requestUiSizes() {
        evaluateOnUi("requestUiSizes();")
    }

    private fun emitInitializationFailure(error: String) {
        val errorMessage = "Initializing the Bitmovin Player UI failed. $error"

        uiEventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.WebUiInitializationFailed,
                errorMessage,
            ),
        )
    }

    private fun failUnsupportedUi() {
        throw IllegalStateException(UNSUPPORTED_UI_VERSION_ERROR_MESSAGE)
    }

    companion object {
        private const val BASE_WEB_UI_URL = "file:///android_asset/player-ui.html"
        private const val WEB_UI_INTERFACE_NAME = "Android"
        private const val CUSTOM_MESSAGE_HANDLER_INTERFACE_NAME = "BMPCustomMessageHandler"
        private const val UNSUPPORTED_UI_VERSION_ERROR_MESSAGE =
            "Unsupported Bitmovin Player UI used. Please use any Bitmovin Player UI 3.x."
    }
}
