/*
 * Drives radio playback for MainActivity. It puts a Bitmovin PlayerView into a layout, reacts to
 * player errors, resumes or reopens the current radio through the AppCache view model, reports
 * playback events through CdsRepository, and updates the favourite button. Methods share state
 * through fields: currentRadio, contentResult, hasContent and serviceBound. radioPlayerBinding and
 * radioService are lateinit, so they must be assigned before onPlayerError, trackEvent or
 * releasePlayer run. releasePlayer tears down in a fixed order, reporting "complete" while
 * contentResult is still set and only then clearing it.
 */
package app.navigation

import uy.com.tordevel.cds.models.*
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.media3.datasource.HttpDataSource

import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.source.Source
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.player.AudioFocusManager
import app.player2.LoopRunnable
import app.player2.PlayerConfigFactory
import app.cds.CdsRepository
import app.cds.postPlaybackEventCoroutine
import app.cds.favorites.PlaybackAction
import app.cds.favorites.RadioContentCache
import app.main.callbacks.AppCache
import app.databinding.PlayerControlsBinding
import kotlinx.coroutines.launch
import app.compat.ServiceLocator
import tracing.TraceParamsBuilder

import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.repository.models.RadioItemVO
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService
import uy.com.tordevel.veratv.ui.main.MainActivity

class RadioPlayerController(
    val hostActivity: MainActivity,
    val viewModel: AppCache
) : PlayerCallback {

    /**
     * hideRunnable is posted on this main-thread handler, and releasePlayer removes it from the
     * same handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // estado
    var isActive = false
    var serviceBound = false

    var scheduledTask : AudioFocusManager? = null
    var bitrateLimit = 0
    var hasContent = false

    // radio activa
    var currentRadio: RadioItemVO? = null
    var currentSource: Source? = null

    // vistas radio
    var playerView: PlayerView? = null
    var player: Player? = null
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var lastUpdateTime = 0L

    lateinit var radioPlayerBinding: PlayerControlsBinding
    lateinit var radioService: BackgroundRadioPlaybackService
    var contentResult: Result<*>? = null
    /** Runs once the playback service is bound, to load and play the pending source. */
    var playerListener: (() -> Unit)? = null

    /**
     * The listener objects are kept as fields so that detachPlayerListeners can pass the same
     * instances to off().
     */
    val hideRunnable = LoopRunnable(this, 1)
    val errorListener = PlayerEventHandler(this, 0)
    val readyListener = PlayerEventHandler(this, 1)
    val seekListener = PlayerEventHandler(this, 2)
    val playingListener = PlayerEventHandler(this, 3)
    val pauseListener = PlayerEventHandler(this, 4)
    val bufferingListener = PlayerEventHandler(this, 5)
    val timeListener = PlayerEventHandler(this, 6)
    val sourceLoadedListener = PlayerEventHandler(this, 7)
    val playbackFinishedListener = PlayerEventHandler(this, 8)

    /**
     * Kept as a field so releasePlayer can unbind with the same connection object.
     */
    val serviceConnection = RadioServiceConnection(this)

    fun attachPlayerView(layout: RelativeLayout) {
        val config = PlayerConfigFactory.createPlayerViewConfig(
            "bitmovin.playerui.UIFactory.buildTordevelTVMobileScreenUI",
            null
        )
        val view = PlayerView(
            layout.context,
            null,
            config
        ).apply {
            // The player view fills the layout in both directions.
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
        // Stored so that releasePlayer can detach the player from it.
        playerView = view
        layout.addView(view)
    }

    fun playPreviousTrack() {
        // If the cache has no previous track, nothing happens.
        val cached = RadioContentCache.findTrack(PlaybackAction.PREV_TRACK)
        cached?.let {
            viewModel.openContent(it.content)
        }
    }

    fun playNextTrack() {
        val cached = RadioContentCache.findTrack(PlaybackAction.NEXT_TRACK)
        cached?.let {
            viewModel.openContent(it.content)
        }
    }

    override fun onPlayerError(event: Any?) {
        trackEvent("complete")
        radioPlayerBinding.playing = false
        radioPlayerBinding.favorite = false
        radioPlayerBinding.subscribed = false
        viewModel.cacheEnabled = true
        // A retry happens only when the cache is ready, the radio's content is known to be
        // non-massive (a null radio or content does not qualify), and the error is an HTTP 403.
        // Because cacheReady is cleared before retrying, a second 403 falls through to the toast
        // instead of looping.
        if (viewModel.cacheReady && currentRadio?.content?.isMassive == false && event is HttpDataSource.InvalidResponseCodeException && event.responseCode == 403) {
            viewModel.cacheReady = false
            startRadioPlayback()
        } else {
            Toast.makeText(
                hostActivity,
                hostActivity.getString(R.string.error_playing_radio_station_msg),
                Toast.LENGTH_LONG
            ).show()
            // With no current radio, the notification gets an empty name.
            radioService.showErrorNotification(currentRadio?.name ?: "")
        }
    }

    fun resumePlayback() {
        val currentPlayer = player ?: return
        // A paused player is simply resumed only when the cache is disabled and content loaded
        // successfully. onPlayerError sets cacheEnabled, so after an error this path reopens the
        // content instead.
        if (!viewModel.cacheEnabled && contentResult is Result.Success<*>) {
            if (currentPlayer.isPaused) {
                currentPlayer.play()
            }
        } else {
            startRadioPlayback()
        }
    }

    fun startRadioPlayback() {
        // With no current radio this does nothing.
        currentRadio?.let { radio ->
            radioPlayerBinding.favorite = true
            viewModel.openContent(radio.content)
        }
    }

    fun trackEvent(eventName: String) {
        contentResult?.let { result ->
            if (hasContent && result is Result.Success<*>) {
                val setup = result.data as ContentSetup
                val content = setup.content
                val traceParams = TraceParamsBuilder.buildTraceParams(
                    content,
                    ServiceLocator.getApiCall(radioPlayerBinding.root.context),
                    bitrateLimit,
                    setup.getMetadata()
                )
                // A missing repository instance throws here, and the exception reaches callers
                // such as onPlayerError and releasePlayer.
                val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
                // The event is sent on the client's coroutine scope, so trackEvent returns before
                // it is posted.
                client.scope.launch { client.postPlaybackEventCoroutine(eventName, traceParams) }
            }
        }
    }

    fun updateFavouriteButton(isFavourite: Boolean) {
        val button = radioPlayerBinding.watchButton
        if (isFavourite) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_radio_fav_added_24, 0, 0)
            button.text = button.context.getString(R.string.added_to_user_favourites_lbl)
            // Index 1 of compoundDrawablesRelative is the top drawable just set, tinted with the
            // accent color using SRC_IN.
            val tinted = button.compoundDrawablesRelative[1]
            DrawableCompat.setTint(tinted, ContextCompat.getColor(button.context, R.color.colorAccent))
            DrawableCompat.setTintMode(tinted, PorterDuff.Mode.SRC_IN)
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_radio_fav_add, 0, 0)
            button.text = button.context.getString(R.string.add_content_to_favourites_lbl)
        }
    }

    fun releasePlayer() {
        scheduledTask?.abandonFocus()
        player?.unload()
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        radioPlayerBinding.loading = false
        currentSource = null
        // This must come before contentResult is cleared, otherwise trackEvent finds no result and
        // reports nothing.
        trackEvent("complete")
        contentResult = null
        mainHandler.removeCallbacks(hideRunnable)
        hasContent = false
        detachPlayerListeners()
        // Unbinding a connection that is not bound throws, hence the serviceBound check.
        if (serviceBound) {
            hostActivity.unbindService(serviceConnection)
        }
        playerView?.setPlayer(null)
        serviceBound = false
        isActive = false
    }

    fun detachPlayerListeners() {
        // With no player nothing is removed, and the player reference itself is kept.
        player?.let { p ->
            p.off(errorListener)
            p.off(readyListener)
            p.off(playingListener)
            p.off(sourceLoadedListener)
            p.off(playbackFinishedListener)
            p.off(pauseListener)
            p.off(bufferingListener)
            p.off(timeListener)
            p.off(seekListener)
        }
    }

}
