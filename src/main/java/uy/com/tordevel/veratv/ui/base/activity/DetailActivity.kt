/*
 * Base for content detail screens: it toggles the watchlist action, sets up trailer playback,
 * starts content loading in a lifecycle coroutine and binds the details layout by login state.
 * setupPlayer works through the preferences controller and then attaches event listeners to
 * whatever player its view holds. Favorite state always reaches the screen through the abstract
 * setActionState. EventBus registration is paired between the final onStart and onStop.
 */
package uy.com.tordevel.veratv.ui.base.activity

import uy.com.tordevel.cds.models.*
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.compat.ServiceLocator
import app.cds.favorites.FavoriteListType
import app.cds.viewmodel.ContentLaunchCoroutine
import app.cds.viewmodel.ContentViewModel
import app.cds.viewmodel.DetailPlayerListener
import app.cds.viewmodel.PlayerErrorHandler
import app.epg.MultiClickListener
import app.player.PlayerConstants
import app.player2.BackPressHandler
import app.player2.PlayerConfigFactory
import app.databinding.DetailsContentLayoutBinding
import org.greenrobot.eventbus.EventBus
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.models.CdsContent

abstract class DetailActivity : ContentActionActivity() {
    /**
     * Built once per activity and reused on every setupPlayer call, each bound to a different
     * player event (Paused, Play, TimeChanged).
     */
    private val onPausedListener = DetailPlayerListener(this, 0)
    private val onPlayListener = DetailPlayerListener(this, 1)
    private val onTimeChangedListener = DetailPlayerListener(this, 2)

    fun toggleWatchlist(content: CdsContent) {
        val viewModel = getViewModel()
        val videoType = FavoriteListType.VIDEOS

        // The action state is set before the view model call, so the button changes without
        // waiting for a result; a favorite video goes to loadFavoritesList, anything else to
        // addToFavorites.
        if (ContentViewModel.isFavoriteVideo(content)) {
            setActionState(false)
            getViewModel().loadFavoritesList(content, videoType)
        } else {
            setActionState(true)
            getViewModel().addToFavorites(content, videoType)
        }
    }

    fun setupPlayer(content: CdsContent) {
        val controller = preferences ?: return

        // A new player is configured only when a trailer exists, yet the listeners below are still
        // attached to any player the controller's view already holds.
        if (content.trailerUrl != null) {
            val playerViewConfig = PlayerConfigFactory.createPlayerViewConfig(
                "bitmovin.playerui.UIFactory.buildTordevelTVTrailerMobileScreenUI",
                null
            )
            val playbackConfig = PlaybackConfig(isAutoplayEnabled = true)
            val playerConfig = PlayerConfig.Builder()
                .setPlaybackConfig(playbackConfig)
                .build()
            val sourceConfig = SourceConfig.fromUrl(content.trailerUrl!!.getUrl())
            sourceConfig.videoCodecPriority = PlayerConstants.VIDEO_CODEC_PRIORITY
            content.horizontalImage?.let { url ->
                sourceConfig.setPosterImage(url, false)
            }
            controller.setupPlayer(playerConfig, sourceConfig, playerViewConfig, null, null)
        }

        // Each call adds another set of handlers to the current player; the error handler is
        // created per call and bound to this content.
        controller.playerView?.player?.on(PlayerEvent.Paused::class, onPausedListener)
        val errorHandler = PlayerErrorHandler(content, this)
        controller.playerView?.player?.on(PlayerEvent.Error::class, errorHandler)
        controller.playerView?.player?.on(PlayerEvent.Play::class, onPlayListener)
        controller.playerView?.player?.on(
            PlayerEvent.TimeChanged::class,
            onTimeChangedListener
        )
    }

    fun launchContentLoad(content: CdsContent) {
        // Runs in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch { ContentLaunchCoroutine(this@DetailActivity, content)() }
    }

    fun bindContentLayout(content: CdsContent, detailsContentLayout: DetailsContentLayoutBinding) {
        val isLoggedIn = ServiceLocator.getAccountRepository(this).isLoggedIn()
        detailsContentLayout.setWatched(true)
        val toolbarBinding = detailsContentLayout.toolbarBinding

        toolbarBinding.setVisible(true)
        // True only for logged-out users on SVOD or TVOD content: logged out with an SVOD title
        // gives true, logged in always gives false.
        detailsContentLayout.setDownloaded(!isLoggedIn && (content.isSVOD() || content.isTVOD()))
        toolbarBinding.setExpanded(true)
        if (isLoggedIn) {
            val viewModel = getViewModel()
            setActionState(ContentViewModel.isFavoriteVideo(content))
        } else {
            detailsContentLayout.setClickHandler(MultiClickListener(5, this, detailsContentLayout))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))
    }

    abstract fun setActionState(isFavorite: Boolean)

    final override fun onStart() {
        super.onStart()
        // Events are delivered only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    final override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
