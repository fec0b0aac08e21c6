/*
 * Plays a single stream whose URL, title, poster and cast flag arrive as intent extras. onCreate
 * inflates the layout and wraps its player root in a PlayerController. It registers audio-focus
 * play and pause callbacks when a player exists. It then either defers to preparePlayback when the
 * session is invalid, or gives the controller a player, source, view and analytics configuration.
 * setLoading and initPlayerView read the lateinit binding, so they work only after onCreate has
 * assigned it.
 */
package uy.com.tordevel.veratv.ui.player

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.PlayerRootBinding
import app.player.AudioFocusManager
import app.player.PlayerConstants
import app.player.PlayerController
import app.player2.AnalyticsConfigFactory
import app.player2.PlayPauseAction
import app.player2.PlayerConfigFactory
import app.toolbar.ToolbarController
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import uy.com.adinet.adinettv.R

class SinglePlayerActivity : BasePlayerActivity() {
    private lateinit var binding: PlayerRootBinding

    override fun setLoading(enabled: Boolean) {
        // Loading visibility is driven through the data-binding variable rather than by setting
        // view visibility directly.
        binding.setShown(enabled)
    }

    override fun initPlayerView() {
        val toolbarBindingBase = binding.appBarInclude.containerToolbar
        toolbarBinding = toolbarBindingBase
        // The toolbar must become the support action bar before ToolbarController reads
        // supportActionBar.
        setSupportActionBar(toolbarBindingBase.toolbar)
        ToolbarController(supportActionBar, toolbarBinding).apply {
            showTitleEnabled = false
            filterVisible = false
            genreVisible = false
            apply()
        }
        toolbarBinding?.castButton?.visibility = View.GONE
        // Raises the top bar above its siblings so it stays drawn over the player surface.
        binding.appBarInclude.topbar.bringToFront()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        playerWrapper = PlayerController(binding.playerRootLayout)

        val playerView = playerWrapper.playerView
        val player = playerView?.player

        // Audio focus is set up only when both the view and its player exist; otherwise tracker is
        // null and no focus callbacks are registered.
        tracker = if (playerView != null && player != null) {
            AudioFocusManager.apply {
                initialize(
                    context = this@SinglePlayerActivity,
                    play = PlayPauseAction(player, 0) as () -> Unit,
                    pause = PlayPauseAction(player, 1) as () -> Unit,
                )
            }
        } else null

        // With an invalid session, playback is left to preparePlayback, and none of the extras
        // below are read or applied.
        if (isSessionValid.not()) {
            preparePlayback()
            return
        }

        val playbackUrl = intent.getStringExtra("playbackUrl") ?: ""
        val contentTitle = intent.getStringExtra("contentTitle") ?: ""
        val posterImage = intent.getStringExtra("contentPosterImg") ?: ""
        // Missing text extras become empty strings. A missing castEnabled flag counts as true, so
        // the metadata then carries "true".
        val castEnabled = intent.getBooleanExtra("castEnabled", true)

        playerWrapper.setupPlayer(
            PlayerConfig.Builder().apply { playerWrapper.configureBuilder(this, false) }.build(),
            SourceConfig.fromUrl(playbackUrl).apply {
                title = contentTitle
                // Metadata values are strings. The cast flag comes from the intent, while DRM and
                // tracking are fixed at "false" for this screen.
                metadata = hashMapOf(
                    "castEnabled" to "$castEnabled",
                    "drmEnabled" to "false",
                    "trackEnabled" to "false"
                )
                videoCodecPriority = PlayerConstants.VIDEO_CODEC_PRIORITY
                setPosterImage(posterImage)
            },
            PlayerConfigFactory.createPlayerViewConfig("bitmovin.playerui.UIFactory.buildTordevelTVMobileScreenUI", null),
            AnalyticsConfigFactory.createSourceConfig(
                playbackUrl,
                contentTitle,
                "",
                false,
                ""
            ),
            AnalyticsConfigFactory.createPlayerConfig(playbackUrl)
        )
    }
}
