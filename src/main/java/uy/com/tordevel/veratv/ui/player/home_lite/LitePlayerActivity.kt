/*
 * Plays one stream named by the launching intent in a full-screen player styled from bundled CSS
 * and JS assets, and ties the player's life to the activity's. onCreate reads the extras, builds
 * the player and source configs, registers one listener object per event and loads the source;
 * onDestroy removes those same listeners and tears the player down. The cast state is read fresh
 * from the cast manager on every check and decides whether autoplay starts and whether pause,
 * unload and destroy are skipped. Both timers post to one main-looper handler, so their runnables
 * run on the UI thread and can be cancelled by reference.
 */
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

import com.bitmovin.player.PlayerView
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

import app.databinding.ActivityLitePlayerBinding
import app.toolbar.ToolbarController
import tv.app.core.common.ui.player.lite.AudioChangedListener
import tv.app.core.common.ui.player.lite.CastStartedListener
import tv.app.core.common.ui.player.lite.ErrorListener
import app.callbacks.DispatchRunnable
import tv.app.core.common.ui.player.lite.PausedListener
import tv.app.core.common.ui.player.lite.PlayListener
import tv.app.core.common.ui.player.lite.PlaybackFinishedListener
import tv.app.core.common.ui.player.lite.PlayingListener
import tv.app.core.common.ui.player.lite.ReadyListener
import tv.app.core.common.ui.player.lite.SeekedListener
import tv.app.core.common.ui.player.lite.SubtitleChangedListener
import tv.app.core.common.ui.player.lite.TimeChangedListener
import app.player2.SystemUiVisibilityListener

import uy.com.adinet.adinettv.R

class LitePlayerActivity : AppCompatActivity() {

    companion object {

        const val INITIAL_STATE = 0

    }

    lateinit var binding: ActivityLitePlayerBinding

    /**
     * These are set only when the intent carries "playbackUrl". A missing title or poster extra
     * becomes an empty string, as does a url extra that is present but null.
     */
    lateinit var contentUrl: String
    lateinit var contentTitle: String
    lateinit var contentPoster: String

    var castActive = false

    /**
     * This stays null when onCreate finishes early, which is why onDestroy and onPause reach it
     * only through safe calls.
     */
    var playerView: PlayerView? = null
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Each listener is kept in a field so onDestroy can pass off() the same instance that was
     * given to on().
     */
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

            // The runnable does nothing but reschedule itself, so the chain runs until
            // setKeepAlive(false) removes the pending post.
            uiHandler.postDelayed(this, 10000L)

        }

    }

    /**
     * setControlsHideTimer is the only place this is posted or cancelled.
     */
    val hideControlsRunnable = DispatchRunnable(this, 1)

    /**
     * Called on detected user interaction with the screen to show the action bar
     * and also to start the timer to hide the controls.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // Only a finger going down restarts the hide timer; moves and lifts do not. A null event
        // fails the check. Every event is still passed to super so the player view receives it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {



            supportActionBar?.show()

            setControlsHideTimer(true)

        }

        return super.dispatchTouchEvent(ev)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The binding is set before the extras check, so it is initialised even when the activity
        // finishes at once.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lite_player)

        // The flag is cleared again in onDestroy.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // If content url not provided, finish activity
        if (!intent.hasExtra("playbackUrl")) {

            // The return keeps the player from being built with an uninitialised contentUrl.
            // onDestroy still runs afterwards and finds no player view.
            finish()
            return

        } else {

            contentUrl = intent.getStringExtra("playbackUrl") ?: ""
            contentTitle = intent.getStringExtra("contentTitle") ?: ""
            contentPoster = intent.getStringExtra("contentPosterImg") ?: ""

        }

        // Starting timer to hide controls
        setControlsHideTimer(true)

        // Handling system-ui visibility
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))

        // Updating cast manager context
        BitmovinCastManager.getInstance().updateContext(this)

        playerView = binding.playerView

        playerView?.apply {

            val playerConfig = PlayerConfig()
            val styleConfig = StyleConfig(
                isUiEnabled = true,
                playerUiCss = "file:///android_asset/bitmovinplayer-ui.css",
                playerUiJs = "file:///android_asset/bitmovinplayer-ui.js")

            playerConfig.styleConfig = styleConfig

            // Autoplay is off when a cast session is connected or connecting at creation time, so
            // the new local player does not start by itself during casting.
            val playbackConfig = PlaybackConfig(
                isAutoplayEnabled = !isCastActive(),
                isTimeShiftEnabled = true)
            playerConfig.playbackConfig = playbackConfig

            player = Player.create(context, playerConfig)

            // Listeners are attached before load() so that Ready or Error events raised by loading
            // the source are delivered.
            player?.let {

                it.on(PlayerEvent.Paused::class, pausedListener)
                it.on(PlayerEvent.Play::class, playListener)
                it.on(PlayerEvent.Playing::class, playingListener)
                it.on(PlayerEvent.TimeChanged::class, timeChangedListener)
                it.on(PlayerEvent.Seeked::class, seekedListener)
                it.on(SourceEvent.AudioChanged::class, audioChangedListener)
                it.on(SourceEvent.SubtitleChanged::class, subtitleChangedListener)
                it.on(PlayerEvent.Ready::class, readyListener)
                it.on(PlayerEvent.PlaybackFinished::class, playbackFinishedListener)
                it.on(PlayerEvent.Error::class, errorListener)
                it.on(PlayerEvent.CastStarted::class, castStartedListener)

            }

            val sourceBuilder = SourceConfig.fromUrl(contentUrl)
            sourceBuilder.title = contentTitle
            sourceBuilder.setPosterImage(contentPoster, false)

            with(sourceBuilder) {

                // Enabling cast and disabling tracking for this source
                metadata = hashMapOf("castEnabled" to "true", "trackEnabled" to "false")

            }

            player?.load(sourceBuilder)
        }

    }

    override fun onDestroy() {

        super.onDestroy()

        // While casting, the source stays loaded so playback on the receiver goes on.
        if (!isCastActive()) {

            playerView?.player?.unload()

        }

        // This drops any pending keep-alive post so the chain does not outlive the activity.
        setKeepAlive(false)
        playerView?.onStop()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // This cancels a pending hide so it cannot fire on a destroyed activity.
        setControlsHideTimer(false)

        playerView?.player?.apply {

            // The listeners are removed even while casting, so this activity stops getting events
            // from a player that it leaves alive.
            off(pausedListener)
            off(playListener)
            off(playingListener)
            off(timeChangedListener)
            off(seekedListener)
            off(readyListener)
            off(audioChangedListener)
            off(subtitleChangedListener)
            off(playbackFinishedListener)
            off(castStartedListener)
            off(errorListener)
            // While casting, the player stays so playback on the receiver goes on.
            if (!isCastActive()) destroy()
        }
        playerView?.onDestroy()

    }

    override fun onResume() {

        super.onResume()

        // This runs on every resume and rebinds the toolbar as the support action bar before the
        // controller applies its settings.
        binding.appBarContainer.containerToolbar.let { toolBar ->
            setSupportActionBar(toolBar.toolbar)
            with(ToolbarController(supportActionBar, toolBar)) {

                showTitleEnabled = false
                homeAsUpEnabled = false
                toolBar.logoView.visibility = View.GONE
                toolBar.toolbar.setBackgroundResource(android.R.color.transparent)
                apply()

            }
        }

        // This moves the app bar to the top of its siblings' drawing order so it is drawn over the
        // player view.
        binding.appBarContainer.appBar.bringToFront()

    }

    /**
     * Setting the full-screen status as needed
     */
    @Suppress("DEPRECATION")
    override fun onWindowFocusChanged(hasFocus: Boolean) {

        super.onWindowFocusChanged(hasFocus)

        if (hasFocus)

            // The immersive flags are set again on every focus gain. A focus loss leaves them as
            // they are.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or

                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or

                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or

                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or

                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or

                    View.SYSTEM_UI_FLAG_FULLSCREEN

    }

    /**
     * A session that is still connecting counts as active. The value is computed on each call and
     * never cached.
     */
    fun isCastActive() = BitmovinCastManager.getInstance().isConnected ||
            BitmovinCastManager.getInstance().isConnecting


    fun setKeepAlive(status: Boolean) {

        if (status) {

            // The first tick comes after 10 seconds. Each call with true adds one more pending
            // post, and a call with false removes every pending post of this runnable.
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
            // Controls are hidden 5 seconds after the last touch down; each one restarts the timer.
            uiHandler.removeCallbacks(hideControlsRunnable)
            uiHandler.postDelayed(hideControlsRunnable, 5000L)
        } else {
            uiHandler.removeCallbacks(hideControlsRunnable)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The result from super is kept for other items. The home item is sent to onBackPressed
        // and reported as handled.
        var result = super.onOptionsItemSelected(item)

        if (item.itemId == android.R.id.home) {

            onBackPressed()
            result = true

        }

        return result

    }

    override fun onPause() {
        super.onPause()

        // While casting, pause is not called, so leaving the screen does not stop playback on the
        // receiver.
        if (!isCastActive()) {

            playerView?.player?.pause()

        }


    }
}
