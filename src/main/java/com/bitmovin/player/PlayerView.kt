package com.bitmovin.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.PlayerViewConfig
import com.bitmovin.player.api.ui.UiConfig
import com.bitmovin.player.api.ui.UserInterfaceApi
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.playback.VideoOutput
import com.bitmovin.player.ui.CustomMessageHandler
import com.bitmovin.player.ui.web.host.WebUiController
import kotlinx.coroutines.cancel

/**
 * The view a [Player] is shown in. With a web UI configuration it hosts the web UI page in a transparent
 * WebView over the video ([WebUiController]): the page gets the player's events and the view's own
 * (fullscreen), and a [CustomMessageHandler] connects the page's script with the app. The host activity
 * forwards its lifecycle through onStart, onResume, onPause, onStop and onDestroy.
 */
open class PlayerView private constructor(
    context: Context,
    attrs: AttributeSet?,
    player: Player?,
    val config: PlayerViewConfig,
) : FrameLayout(context, attrs), UserInterfaceApi {

    @JvmOverloads
    constructor(context: Context, player: Player? = null, config: PlayerViewConfig = PlayerViewConfig()) :
        this(context, null, player, config)

    /** From a layout: a view with no UI until a player is set. */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, null, PlayerViewConfig())

    private val mainHandler = Handler(Looper.getMainLooper())
    private val uiEventEmitter = PlayerEventDispatcher(mainHandler)
    private val scope = BitmovinCoroutineScope.create("PlayerView")
    private val webUiConfig = config.uiConfig as? UiConfig.WebUi
    /** The surface the player's video is shown on, under the web UI. */
    private val videoView = SurfaceView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var webUiController: WebUiController? = webUiConfig?.let {
        WebUiController(
            context = context,
            userInterfaceApi = this,
            uiEventEmitter = uiEventEmitter,
            parentCoroutineScope = scope,
            removeFromPlayerView = { view -> removeView(view) },
            addToPlayerView = { view -> addView(view) },
            mainHandler = mainHandler,
            focusOnLoad = it.focusUiOnInitialization,
        )
    }

    /** The player shown; setting another one (or none) moves the video surface and the web UI over to it. */
    var player: Player? = null
        @JvmName("assignPlayer")
        set(value) {
            (field as? VideoOutput)?.setVideoSurfaceHolder(null)
            field = value
            (value as? VideoOutput)?.setVideoSurfaceHolder(videoView.holder)
            webUiConfig?.let { webUiController?.attachPlayer(value, it) }
        }

    fun setPlayer(player: Player?) {
        this.player = player
    }

    /** Connects the handler with the web UI page; null detaches the current one. */
    var customMessageHandler: CustomMessageHandler? = null
        set(value) {
            field?.setWebView(null)
            field = value
            webUiController?.setCustomMessageHandler(value)
        }

    final override var isFullscreen: Boolean = false
        private set

    init {
        this.player = player
    }

    override fun enterFullscreen() {
        if (isFullscreen) return
        isFullscreen = true
        uiEventEmitter.emit(PlayerEvent.FullscreenEnter())
    }

    override fun exitFullscreen() {
        if (!isFullscreen) return
        isFullscreen = false
        uiEventEmitter.emit(PlayerEvent.FullscreenExit())
    }

    fun onStart() {
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onStop() {
    }

    /** Releases the web UI; the player itself is owned and destroyed by its creator. */
    fun onDestroy() {
        customMessageHandler = null
        webUiController?.release()
        webUiController = null
        scope.cancel()
        player = null
    }
}
