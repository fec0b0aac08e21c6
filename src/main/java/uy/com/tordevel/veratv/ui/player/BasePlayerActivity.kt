/*
 * Base for the full-screen player screens. It loads content and setup into the shared
 * PlayerViewModel, either from the launch intent or from a sticky ChannelSetupEvent, attaches a
 * fixed set of player listeners, and starts requestAds in the view model's scope. Lifecycle
 * callbacks work in pairs: EventBus is registered in onStart and dropped in onStop, and pausing
 * happens in onPause or in onStop depending on launchingResult. Two main-thread timers hide the
 * controls and the UI after inactivity, and a touch re-arms them. Playback errors try the backup
 * URL once, retry a 403 once, and otherwise report "complete" and show a dialog.
 */
package uy.com.tordevel.veratv.ui.player

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.HttpDataSource
import app.callbacks.DispatchRunnable
import app.content2.FunctionObserver
import app.player.AudioFocusManager
import app.player.PlayerController
import app.player.UrlExpander
import app.player2.ActivityViewModelFactoryProvider
import app.player2.requestAds
import app.player2.BackPressHandler
import app.player2.loadContent
import app.player2.PlayerViewModel
import app.player2.DefaultSealedState
import app.player2.GuideType
import app.player2.LoopRunnable
import app.player2.PlaybackEventHandler
import app.player2.StartActivityResultCallback
import app.player2.SystemUiVisibilityListener
import app.cds.AppConfigRepository
import app.compat.ServiceLocator
import app.events.ElonEvent
import app.events.LoginEvent
import app.events.PlaybackCompleteEvent
import app.events.WebStoreEvent
import app.events2.CastingState
import app.startup.DefaultLocationMode
import app.eventaccess.setup.AppFlavor
import app.ui.ActionTask
import app.ui.compose.ChannelSetupEvent
import app.catalog.UiUtils
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.casting.BitmovinCastManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracing.TraceParamsBuilder
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity
import java.net.HttpURLConnection
import uy.com.tordevel.cds.models.contentId
import uy.com.tordevel.cds.models.id
import uy.com.tordevel.cds.models.isChannel
import uy.com.tordevel.cds.models.isEvent
import uy.com.tordevel.cds.models.isMassive
import uy.com.tordevel.cds.models.isTrackingEnabled
import uy.com.tordevel.cds.models.publicId

abstract class BasePlayerActivity : BaseActivity(), UrlExpander {
    /**
     * lateinit, so it must be assigned before onResume reads it, or the access throws
     * UninitializedPropertyAccessException; onPause, onStop and onDestroy read it too.
     */
    lateinit var playerWrapper: PlayerController

    /**
     * Scoped to this activity by viewModels, so it survives configuration changes. It holds
     * content, contentSetup, cameraId and the loading and retry flags read below.
     */
    val viewModel: PlayerViewModel by viewModels(factoryProducer = ActivityViewModelFactoryProvider(this))

    /**
     * Computed once in onCreate and cleared in onDestroy; while it is false, trackEvent does
     * nothing at all.
     */
    @JvmField
    var trackingEnabled: Boolean = false
    /**
     * The only use here is abandonFocus in onDestroy; when it is null, that step is skipped.
     */
    @JvmField
    var tracker: AudioFocusManager? = null
    /**
     * The 403 retry branch of handlePlaybackError runs only while this is true and resets it to
     * false, so each time it is set it allows one retry. Nothing in this class sets it to true.
     */
    @JvmField
    var hasRetried: Boolean = false
    /**
     * Set by startGuide. While it is true, onPause keeps playing, onStop pauses instead, and
     * onStart resumes playback on return from the guide.
     */
    @JvmField
    var launchingResult: Boolean = false

    protected abstract fun initPlayerView()

    /**
     * Both hide timers post to the main looper, so their runnables may touch views.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each listener is kept in a field so that unregisterPlayerListeners can remove the same
     * instance that registerPlayerListeners passed to player.on.
     */
    private val playListener = PlaybackEventHandler(this, 12)
    private val pausedListener = PlaybackEventHandler(this, 0)
    private val playingListener = PlaybackEventHandler(this, 13)
    private val timeChangedListener = PlaybackEventHandler(this, 14)
    private val seekListener = PlaybackEventHandler(this, 1)
    private val audioTrackListener = PlaybackEventHandler(this, 2)
    private val subtitleTrackListener = PlaybackEventHandler(this, 3)
    private val readyListener = PlaybackEventHandler(this, 4)
    private val playbackFinishedListener = PlaybackEventHandler(this, 5)
    private val sourceErrorListener = PlaybackEventHandler(this, 7)
    private val playerErrorListener = PlaybackEventHandler(this, 9)
    private val castStartedListener = PlaybackEventHandler(this, 10)
    private val castStoppedListener = PlaybackEventHandler(this, 11)
    /**
     * Scheduled by setControlsHideTimer after 10 s. trackEvent("complete") and onDestroy cancel
     * it.
     */
    private val hideTimeoutRunnable = LoopRunnable(this, 0)
    /**
     * Scheduled by setUiHideTimer after 5 s and re-armed on every touch down.
     */
    private val autoHideRunnable = DispatchRunnable(this, 1)

    abstract fun setLoading(loading: Boolean)

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before STARTED. startGuide launches through it.
     */
    private val resultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), StartActivityResultCallback(this, 0))

    /**
     * The immersive flags are reapplied every time the window regains focus, because dialogs or
     * swipes can bring the bars back while focus is elsewhere.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * Sticky, so a ChannelSetupEvent posted before onStart registered this activity is still
     * delivered on registration. Without a GPS cast connection, the current playback is torn down
     * first: the pending marker is cancelled, the view model is reset, "complete" is reported, and
     * the PlayerView is unloaded, destroyed and detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onChannelChangeSetupEvent(setupEvent: ChannelSetupEvent) {
        if (!PlayerController.isGpsCastConnected()) {
            viewModel.cancelPendingMarker()
            viewModel.reset()
            this.trackEvent("complete")
            val player = playerWrapper.playerView
            if (player != null) {
                player.player?.unload()
                player.onDestroy()
                // The view is detached only when its parent is a LinearLayout; playerView is set
                // to null either way.
                val parent = (player.parent as? LinearLayout?)
                parent?.removeView(player)
                playerWrapper.playerView = null
            }
        }

        val contentSetup = setupEvent.setup
        // A null setup skips loading but still consumes the event at the end.
        if (contentSetup != null) {
            viewModel.contentSetup = contentSetup
            viewModel.content = setupEvent.content
            viewModel.cameraId = setupEvent.agendaEventId
            setLoading(true)

            // If the teardown above ran, playerView is now null and these register calls do
            // nothing.
            unregisterPlayerListeners()
            registerPlayerListeners()
            // Launched in viewModelScope, so the request is cancelled when the view model is
            // cleared, not when this activity is recreated.
            viewModel.viewModelScope.launch { requestAds(viewModel, PlaybackEventHandler(this@BasePlayerActivity, 6)) }
            setLoading(false)
            EventBus.getDefault().removeStickyEvent(ChannelSetupEvent::class.java)
        }
        // The event is removed on every path, so a later onStart re-registration does not replay
        // the same channel change.
        EventBus.getDefault().removeStickyEvent(ChannelSetupEvent::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebStore(event: WebStoreEvent) {
        this.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onElon(event: ElonEvent) {
        this.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // BackPressHandler receives the back presses dispatched below as well as the user's own.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 0))

        // Kept on until onDestroy clears it, so the screen does not sleep during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Only when isSessionValid is false are content and setup read from the "content" and
        // "setup" extras; each missing extra dispatches a back press.
        if (!isSessionValid) {
            if (intent.hasExtra("content")) {
                viewModel.content = intent.getSerializableExtra("content") as CdsContent
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
            if (intent.hasExtra("setup")) {
                viewModel.contentSetup = intent.getSerializableExtra("setup") as ContentSetup
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // When the extra is absent or null, cameraId keeps whatever the view model already holds.
        if (intent.hasExtra("agenda_event_id")) {
            val eventId = intent.getSerializableExtra("agenda_event_id")
            if (eventId != null) {
                viewModel.cameraId = eventId as Int
            }
        }
        if (DefaultLocationMode.defaultLocationMode == AppFlavor.GPS) BitmovinCastManager.getInstance()
            .updateContext(this)

        // Started right away, so the UI hides 5 s after opening even without a touch.
        this.setUiHideTimer(true)
        this.window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
        val content = viewModel.content
        // Both conditions must hold; null content gives false, because null == true is false.
        trackingEnabled = ServiceLocator.getApiCall(this).isTrackingAllowed() && content?.isTrackingEnabled == true
        // handlePlaybackError pushes a DefaultSealedState into this LiveData, and that value
        // reaches this observer.
        viewModel.contentLiveData.observe(this, FunctionObserver(PlaybackEventHandler(this, 8), 6))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before the playerWrapper accesses below.
        this.initPlayerView()
        playerWrapper.playerView?.onResume()
        // Skipped when isSessionValid is true. The marker is cancelled again in onPause.
        if (!isSessionValid) viewModel.addTimelineMarker(playerWrapper)
        // A paused player re-arms the 10 s controls timer.
        if (playerWrapper.playerView?.player?.isPaused == true) this.setControlsHideTimer(true)
    }

    fun showErrorMessage(msg: String) {
        // "" becomes the generic message; any other text is shown unchanged.
        val message = if (msg == "") this.getString(R.string.generic_error_message) else msg
        // showOnlyOnce is false, so the dialog appears on every call. Dismissing it runs
        // ActionTask(this, 6).
        UiUtils.showDialog(this, null, message, showOnlyOnce = false,
            dismissCallback = ActionTask(this, 6)
        )
    }

    fun preparePlayback() {
        this.setLoading(true)
        viewModel.reset()
        // Only while casting over GPS is the CastingState singleton filled with the current ids.
        if (PlayerController.isGpsCastConnected()) this.initAnalyticsSession()
        viewModel.viewModelScope.launch { requestAds(viewModel, PlaybackEventHandler(this@BasePlayerActivity, 6)) }
    }

    fun trackEvent(eventName: String) {
        // With tracking off, the side effects of "complete" are skipped too: the controls timer
        // keeps running and no PlaybackCompleteEvent is posted.
        if (trackingEnabled) {
            // Params are built from the current contentSetup on each call, so the call order
            // relative to reset or a setup change decides which content is reported.
            viewModel.sendAnalyticsEvent(eventName, buildTrackingParams(viewModel.contentSetup))
            if (eventName == "complete") {
                mainHandler.removeCallbacks(hideTimeoutRunnable)
                EventBus.getDefault().post(PlaybackCompleteEvent())
            }
        }
    }

    public override fun onStart() {
        // The activity registers before super.onStart, so sticky ChannelSetupEvents arrive at this
        // point.
        EventBus.getDefault().register(this)
        if (this.launchingResult) {
            // On return from a guide, playback resumes here, because onPause did not pause it on
            // the way out.
            playerWrapper.playerView?.run { player?.play() }
        }
        super.onStart()
    }

    public override fun onStop() {
        // While stopped, this activity misses non-sticky finish events such as WebStoreEvent.
        EventBus.getDefault().unregister(this)
        // This covers the pause that onPause skipped while a guide was launching.
        if (this.launchingResult) playerWrapper.pausePlayback()
        super.onStop()
    }

    public override fun onPause() {
        super.onPause()
        // The marker is cancelled on every pause, matching the addTimelineMarker call in onResume.
        viewModel.cancelPendingMarker()
        if (!this.launchingResult) {
            playerWrapper.pausePlayback()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.reset()

        // While a GPS cast is connected, the local player is not unloaded and no "complete" is
        // sent, so the cast session keeps playing.
        if (!PlayerController.isGpsCastConnected()) {
            val playerView = playerWrapper.playerView
            if (playerView != null) playerView.player?.unload()
            this.trackEvent("complete")
        }

        // Both timers are cancelled before the view is destroyed, so neither runnable fires
        // afterwards.
        this.setControlsHideTimer(false)
        val currentPlayerView = playerWrapper.playerView
        if (currentPlayerView != null) currentPlayerView.onDestroy()

        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setUiHideTimer(false)
        this.unregisterPlayerListeners()
        this.trackingEnabled = false
        val focusManager = this.tracker
        if (focusManager != null) focusManager.abandonFocus()
    }

    fun startGuide(guideType: GuideType) {
        // The when covers both GuideType values and needs no else branch.
        val intent = when (guideType) {
            GuideType.TV_GUIDE -> Intent(this, TvGuideActivity::class.java)
            GuideType.EVENTS_GUIDE -> Intent(this, EventsGuideActivity::class.java)
        }
        val content = viewModel.content
        // EventsGuideActivity reads these same keys: "content" as a String and "agenda_event_id"
        // as an Int.
        intent.putExtra("content", content?.publicId)
        if (viewModel.cameraId != null) {
            intent.putExtra("agenda_event_id", viewModel.cameraId)
        }
        // This must be set before launch, so that the onPause triggered by leaving keeps playback
        // running.
        this.launchingResult = true
        this.resultLauncher.launch(intent)
    }

    fun sendGuideMessage() {
        val content = viewModel.content
        var message: String? = null
        if (content != null) {
            // Channel takes precedence over event; content that is neither, or null content, sends
            // nothing.
            message = if (content.isChannel) {
                "showTvGuide"
            } else if (content.isEvent) {
                "showEventsGuide"
            } else {
                null
            }

            if (message != null) {
                playerWrapper.customMessageHandler.sendMessage(message, null)
            }

        }
    }

    /**
     * Registers 13 listeners. If playerView or its player is null, each call is a no-op, so
     * nothing is registered.
     */
    fun registerPlayerListeners() {
        playerWrapper.playerView?.run { player?.on(PlayerEvent.Play::class, playListener) }
        playerWrapper.playerView?.run { player?.on(PlayerEvent.Paused::class, pausedListener) }
        playerWrapper.playerView?.run { player?.on(PlayerEvent.Playing::class, playingListener) }
        playerWrapper.playerView?.run { player?.on(PlayerEvent.TimeChanged::class, timeChangedListener) }
        playerWrapper.playerView?.run { player?.on(PlayerEvent.Seek::class,seekListener) }
        playerWrapper.playerView?.run { player?.on(PlayerEvent.Ready::class, readyListener) }
        playerWrapper.playerView?.run { player?.on(SourceEvent.AudioTrackChanged::class,  audioTrackListener) }
        playerWrapper.playerView?.run { player?.on(SourceEvent.SubtitleTrackChanged::class,  subtitleTrackListener) }
        playerWrapper.playerView?.run { player?.on(PlayerEvent.PlaybackFinished::class,  playbackFinishedListener) }
        playerWrapper.playerView?.run { player?.on(PlayerEvent.CastStarted::class,  castStartedListener) }
        playerWrapper.playerView?.run { player?.on(PlayerEvent.Error::class,  playerErrorListener) }
        playerWrapper.playerView?.run { player?.on(SourceEvent.Error::class,  sourceErrorListener) }
        playerWrapper.playerView?.run { player?.on(PlayerEvent.CastStopped::class,  castStoppedListener) }
    }

    /**
     * Removes the same 13 instances through playerWrapper. onChannelChangeSetupEvent runs this
     * before registerPlayerListeners, so the old registrations do not stay attached next to the
     * new ones.
     */
    protected fun unregisterPlayerListeners() {
        playerWrapper.removeEventListener(playListener)
        playerWrapper.removeEventListener(pausedListener)
        playerWrapper.removeEventListener(playingListener)
        playerWrapper.removeEventListener(timeChangedListener)
        playerWrapper.removeEventListener(seekListener)
        playerWrapper.removeEventListener(readyListener)
        playerWrapper.removeEventListener(audioTrackListener)
        playerWrapper.removeEventListener(subtitleTrackListener)
        playerWrapper.removeEventListener(playbackFinishedListener)
        playerWrapper.removeEventListener(castStartedListener)
        playerWrapper.removeEventListener(playerErrorListener)
        playerWrapper.removeEventListener(sourceErrorListener)
        playerWrapper.removeEventListener(castStoppedListener)
    }

    /**
     * Three tiers, tried in order. With a backup URL on the first load, it switches once. With
     * hasRetried set, non-massive content and an HTTP 403, it reloads once. Otherwise, if nothing
     * is loading, it reports the error. A 404 with hasRetried set therefore falls through to the
     * error dialog.
     */
    fun handlePlaybackError(exception: Any?) {
        fun isInvalidResponse(exception: Any?): Boolean = exception is HttpDataSource.InvalidResponseCodeException

        fun getResponseCode(exception: Any?): Int {
            if (exception is HttpDataSource.InvalidResponseCodeException) {
                return exception.responseCode
            }
            // Non-HTTP errors return -1, which never equals 403.
            return -1
        }

        if (viewModel.contentSetup.hasUrlBackup() && viewModel.firstLoad) {
            setLoading(true)
            // Flipping epochMarkers changes which metadata buildTrackingParams reads. Clearing
            // firstLoad makes a second error skip this branch.
            viewModel.epochMarkers = !viewModel.epochMarkers
            viewModel.firstLoad = false
            viewModel.contentLiveData.value = DefaultSealedState()
        } else if (hasRetried && viewModel.content?.isMassive == false && isInvalidResponse(exception) && getResponseCode(exception) == HttpURLConnection.HTTP_FORBIDDEN) {
            this.trackEvent("complete")
            hasRetried = false
            this.setLoading(true)
            viewModel.epochMarkers = false
            viewModel.viewModelScope.launch { viewModel.loadContent() }
        } else if (!viewModel.loading) {
            this.trackEvent("complete")
            val message = this.getString(R.string.generic_error_message)
            this.showErrorMessage(message)
        }
    }

    fun initAnalyticsSession() {
        // The singleton is created lazily with an empty tag. Later calls reuse it and only
        // overwrite the ids.
        if (CastingState.instance == null) {
            val session = CastingState()
            session.tag = ""
            CastingState.instance = session
        }

        val currentSession = CastingState.instance!!
        currentSession.agendaEventId = viewModel.cameraId
        currentSession.contentId = viewModel.contentSetup.id
    }

    fun buildTrackingParams(setup: ContentSetup): LinkedHashMap<String, Any> {
        val content = setup.content
        val settings = ServiceLocator.getApiCall(this)
        val pendingIndex = playerWrapper.pendingIndex
        // The epochMarkers flag, toggled on a backup switch, selects the metadata that is sent.
        val metadata = setup.getMetadata(viewModel.epochMarkers)
        return TraceParamsBuilder.buildTraceParams(content, settings, pendingIndex, metadata)
    }

    /**
     * Sends the same guide message as sendGuideMessage. It also sends "weatherInfo" whenever
     * lastTag is non-null, even when content is null.
     */
    fun showGuideIfAvailable() {
        val content = viewModel.content
        if (content != null) {
            if (content.isChannel) {
                playerWrapper.customMessageHandler.sendMessage("showTvGuide", null)
            } else if (content.isEvent) {
                playerWrapper.customMessageHandler.sendMessage("showEventsGuide", null)
            }
        }

        val lastTag = playerWrapper.lastTag
        if (lastTag != null) {
            playerWrapper.customMessageHandler.sendMessage("weatherInfo", lastTag)
        }
    }

    fun setControlsHideTimer(show: Boolean) {
        val visibleTimeMs = 10000L
        if (show) {
            // Removing the callback before posting keeps at most one pending hide. Calling this
            // with true again restarts the full 10 s.
            this.mainHandler.removeCallbacks(this.hideTimeoutRunnable)
            this.mainHandler.postDelayed(this.hideTimeoutRunnable, visibleTimeMs)
        } else {
            this.mainHandler.removeCallbacks(this.hideTimeoutRunnable)
        }
    }

    protected fun setUiHideTimer(show: Boolean) {
        // Shorter than the 10 s controls timeout. It is re-armed on each touch down.
        val visibleTimeMs = 5000L
        if (show) {
            mainHandler.removeCallbacks(autoHideRunnable)
            mainHandler.postDelayed(autoHideRunnable, visibleTimeMs)
        } else {
            mainHandler.removeCallbacks(autoHideRunnable)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN re-arms the timer, not moves. The event still goes to super, so views
        // receive it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            supportActionBar?.show()
            setUiHideTimer(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /** The immersive full-screen system UI flags the player screens keep applying. */
        const val DEFAULT_FLAGS4 = 5894

        // True when the lite configuration is enabled in the user config.
        @JvmStatic
        val isSessionValid: Boolean
            get() {
                // A null anywhere in the chain yields false.
                val enabled: Boolean? = AppConfigRepository.userConfig?.apps?.liteConfig?.enable
                return enabled ?: false
            }
    }
}
