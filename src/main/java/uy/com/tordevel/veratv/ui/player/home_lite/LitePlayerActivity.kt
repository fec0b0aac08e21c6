package uy.com.tordevel.veratv.ui.player.home_lite

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.bitmovin.player.BitmovinPlayerView
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.config.PlaybackConfiguration
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.StyleConfiguration
import com.bitmovin.player.config.media.SourceItem

import tv.app.core.common.databinding.ActivityLitePlayerBinding
import tv.app.core.common.ui.components.toolbar.ActionBarStyler
import tv.app.core.common.ui.player.lite.AudioChangedListener
import tv.app.core.common.ui.player.lite.CastStartedListener
import tv.app.core.common.ui.player.lite.ErrorListener
import tv.app.core.common.ui.player.lite.HideControlsRunnable
import tv.app.core.common.ui.player.lite.PausedListener
import tv.app.core.common.ui.player.lite.PlayListener
import tv.app.core.common.ui.player.lite.PlaybackFinishedListener
import tv.app.core.common.ui.player.lite.PlayingListener
import tv.app.core.common.ui.player.lite.ReadyListener
import tv.app.core.common.ui.player.lite.SeekedListener
import tv.app.core.common.ui.player.lite.SubtitleChangedListener
import tv.app.core.common.ui.player.lite.TimeChangedListener
import tv.app.core.common.ui.player.lite.UiVisibilityListener

import uy.com.adinet.adinettv.R

class LitePlayerActivity : AppCompatActivity() {

    companion object {

        const val INITIAL_STATE = 0

    }

    lateinit var binding: ActivityLitePlayerBinding

    lateinit var contentUrl: String
    lateinit var contentTitle: String
    lateinit var contentPoster: String

    var castActive = false

    var playerView: BitmovinPlayerView? = null
    val uiHandler = Handler(Looper.getMainLooper())

    val pausedListener = PausedListener(this)
    val playListener = PlayListener(this)
    val timeChangedListener = TimeChangedListener(this)
    val seekedListener = SeekedListener(this)
    val audioChangedListener = AudioChangedListener(this)
    val subtitleChangedListener = SubtitleChangedListener(this)
    val playingListener = PlayingListener(this)
    val errorListener = ErrorListener(this)
    val readyListener = ReadyListener(this)
    val playbackFinishedListener = PlaybackFinishedListener(this)
    val castStartedListener = CastStartedListener(this)


    // Reposts itself every 10 seconds while keep-alive is active
    val keepAliveRunnable = object : Runnable {

        override fun run() {

            // Re-arms itself only, so once started the chain runs every 10 seconds until
            // setKeepAlive(false) removes the pending post.
            uiHandler.postDelayed(this, 10000L)

        }

    }

    val hideControlsRunnable = HideControlsRunnable(this)

    /**
     * Called on detected user interaction with the screen to show the action bar
     * and also to start the timer to hide the controls.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (ev?.action == MotionEvent.ACTION_DOWN) {



            supportActionBar?.show()

            setControlsHideTimer(true)

        }

        // The event is always passed on, so the player view still receives every touch after the
        // bar is shown.
        return super.dispatchTouchEvent(ev)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lite_player)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // If content url not provided, finish activity
        if (!intent.hasExtra("playbackUrl")) {

            finish()
            // finish() does not end onCreate, so returning here keeps the code below from running,
            // since it reads the lateinit content fields.
            return

        } else {

            // An extra that exists but holds null still passes hasExtra, so each value falls back
            // to an empty string.
            contentUrl = intent.getStringExtra("playbackUrl") ?: ""
            contentTitle = intent.getStringExtra("contentTitle") ?: ""
            contentPoster = intent.getStringExtra("contentPosterImg") ?: ""

        }

        // Starting timer to hide controls
        setControlsHideTimer(true)

        // Handling system-ui visibility
        window.decorView.setOnSystemUiVisibilityChangeListener(UiVisibilityListener(this))

        // Updating cast manager context
        BitmovinCastManager.getInstance().updateContext(this)

        playerView = binding.playerView

        playerView?.player?.apply {

            val playerConfig = PlayerConfiguration()
            val styleConfig = StyleConfiguration()
            styleConfig.isUiEnabled = true
            styleConfig.playerUiCss = "file:///android_asset/bitmovinplayer-ui.css"
            styleConfig.playerUiJs = "file:///android_asset/bitmovinplayer-ui.js"

            playerConfig.styleConfiguration = styleConfig

            val playbackConfig = PlaybackConfiguration()
            // While a cast session is connected or connecting, the local player does not start on
            // its own.
            playbackConfig.isAutoplayEnabled = !isCastActive()
            playbackConfig.isTimeShiftEnabled = true
            playerConfig.playbackConfiguration = playbackConfig

            // Setup runs before the listeners are attached and the source is loaded, so the player
            // is configured before any event can fire.
            setup(playerConfig)

            playerView?.let {

                it.addEventListener(pausedListener)
                it.addEventListener(playListener)
                it.addEventListener(playingListener)
                it.addEventListener(timeChangedListener)
                it.addEventListener(seekedListener)
                it.addEventListener(audioChangedListener)
                it.addEventListener(subtitleChangedListener)
                it.addEventListener(readyListener)
                it.addEventListener(playbackFinishedListener)
                it.addEventListener(errorListener)
                it.addEventListener(castStartedListener)

            }

            val sourceBuilder = SourceItem(contentUrl)
            sourceBuilder.title = contentTitle
            sourceBuilder.setPosterImage(contentPoster, false)

            with(sourceBuilder) {

                // Enabling cast and disabling tracking for this source
                metadata = hashMapOf("castEnabled" to "true", "trackEnabled" to "false")

            }

            // Loading happens last so that ready and error events from this source reach listeners
            // that are already attached.
            load(sourceBuilder)
        }

    }

    override fun onDestroy() {

        super.onDestroy()

        // While casting, the source stays loaded so playback on the receiver is not torn down when
        // this screen closes.
        if (!isCastActive()) {

            playerView?.player?.unload()

        }

        // The handler runs on the main looper and outlives the activity, so pending keep-alive and
        // hide posts are removed here.
        setKeepAlive(false)
        playerView?.onStop()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setControlsHideTimer(false)

        playerView?.apply {

            removeEventListener(pausedListener)
            removeEventListener(playListener)
            removeEventListener(playingListener)
            removeEventListener(timeChangedListener)
            removeEventListener(seekedListener)
            removeEventListener(readyListener)
            removeEventListener(audioChangedListener)
            removeEventListener(subtitleChangedListener)
            removeEventListener(playbackFinishedListener)
            removeEventListener(castStartedListener)
            removeEventListener(errorListener)
        }

    }

    override fun onResume() {

        super.onResume()

        binding.appBarContainer.containerToolbar.let { toolBar ->
            setSupportActionBar(toolBar.toolbar)
            with(ActionBarStyler(supportActionBar, toolBar)) {

                titleVisibility = false
                homeEnabled = false
                logoVisibility = false
                backgroundColor = android.R.color.transparent
                applyStyle()

            }
        }

        // Keeps the app bar drawn above the player view that shares its container.
        binding.appBarContainer.appBar.bringToFront()

    }

    /**
     * Setting the full-screen status as needed
     */
    @Suppress("DEPRECATION")
    override fun onWindowFocusChanged(hasFocus: Boolean) {

        super.onWindowFocusChanged(hasFocus)

        // Immersive flags are reapplied each time focus returns, because showing the system bars
        // clears them.
        if (hasFocus)

            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or

                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or

                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or

                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or

                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or

                    View.SYSTEM_UI_FLAG_FULLSCREEN

    }

    /**
     * A session that is still connecting already counts as active, so autoplay, pause and unload
     * all treat it like a connected one.
     */
    fun isCastActive() = BitmovinCastManager.getInstance().isConnected ||
            BitmovinCastManager.getInstance().isConnecting


    fun setKeepAlive(status: Boolean) {

        if (status) {

            uiHandler.postDelayed(keepAliveRunnable, 10000L)

        } else {

            uiHandler.removeCallbacks(keepAliveRunnable)

        }

    }

    /**
     * Starts/stops the timer to hide player controls
     */
    fun setControlsHideTimer(status: Boolean) {

        if (status) {
            // Controls are hidden 5 seconds after the last post; each touch down posts again.
            uiHandler.postDelayed(hideControlsRunnable, 5000L)
        } else {
            uiHandler.removeCallbacks(hideControlsRunnable)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        var result = super.onOptionsItemSelected(item)

        if (item.itemId == android.R.id.home) {

            // The toolbar's home button acts exactly like the back button.
            onBackPressed()
            result = true

        }

        return result

    }

    override fun onPause() {
        super.onPause()

        // Only local playback is paused; while casting, the receiver keeps playing in the
        // background.
        if (!isCastActive()) {

            playerView?.player?.pause()

        }


    }
}
