/*
 * Owns the Bitmovin player view placed inside a given LinearLayout, along with the player behind
 * it. configureBuilder prepares a PlayerConfig builder with playback and data-saving settings.
 * setupPlayer then replaces any existing view with a new player view and loads the source. The
 * pause and listener methods act on whatever player the current view holds, and the companion
 * check lets pausing be skipped while a GPS-flavor cast session is active.
 */
package app.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.LinearLayout
import app.cds.AppConfigRepository
import app.eventaccess.setup.AppFlavor
import app.reflect2.AppPreferences
import app.startup.DefaultLocationMode
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsPlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsSourceConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.ui.PlayerViewConfig
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.ui.CustomMessageHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PlayerController(@JvmField val playerRootLayout: LinearLayout) {
    @JvmField
    var lastTag: String? = null

    @JvmField
    var pendingIndex: Int = 0

    @JvmField
    var playerView: PlayerView? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var customMessageHandler: CustomMessageHandler

    companion object {
        @JvmStatic
        fun isGpsCastConnected(): Boolean {
            val flavor = DefaultLocationMode.defaultLocationMode
            // Outside the GPS flavor the cast manager is never queried and the answer is always
            // false.
            if (flavor == AppFlavor.GPS) {
                // A session that is still connecting counts as connected.
                return BitmovinCastManager.getInstance().isConnected || BitmovinCastManager.getInstance().isConnecting
            }
            return false
        }
    }

    fun configureBuilder(builder: PlayerConfig.Builder, startPlaybackImmediately: Boolean) {
        // Autoplay is always on, and time shifting follows the caller's flag.
        val playbackConfig = PlaybackConfig(isAutoplayEnabled = true, isTimeShiftEnabled = startPlaybackImmediately)
        builder.setPlaybackConfig(playbackConfig)
        val context = this.playerRootLayout.context
        // The bitrate cap applies only when the data_saving preference is set and the active
        // network has a cellular transport; with no active network the capabilities are null and
        // no cap is set.
        if (AppPreferences.getInstance(context).preferences.getBoolean("data_saving", false)) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities: NetworkCapabilities? = cm.getNetworkCapabilities(cm.activeNetwork)
            // On cellular, limit the video bitrate while saving data on mobile networks
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // The limit comes from the user config when present and otherwise from the
                // default, so with no user config the cap is 1390800.
                val bitrateLimit = AppConfigRepository.userConfig?.apps?.bitrateLimit ?: 1390800
                builder.setAdaptationConfig(AdaptationConfig(maxSelectableVideoBitrate = bitrateLimit))
            }
        }
    }

    fun pausePlayback() {
        // While a GPS-flavor cast session is connected or connecting, the local player is left
        // running.
        if (!isGpsCastConnected()) {
            val view = this.playerView
            if (view != null) {
                val player = view.player
                if (player != null) {
                    player.pause()
                }
            }
        }
    }

    /**
     * Does nothing when no view or player exists yet.
     */
    fun removeEventListener(listener: (Event) -> Unit) {
        val view = this.playerView
        if (view != null) {
            val player = view.player
            if (player != null) {
                player.off(listener)
            }
        }
    }

    fun setupPlayer(config: PlayerConfig, sourceConfig: SourceConfig, playerViewConfig: PlayerViewConfig?, analyticsSourceConfig: AnalyticsSourceConfig?, analyticsPlayerConfig: AnalyticsPlayerConfig?) {
        val source = if (analyticsSourceConfig != null) {
            Source(sourceConfig, analyticsSourceConfig)
        } else {
            Source(sourceConfig)
        }
        val player = if (analyticsPlayerConfig != null) {
            Player(this.playerRootLayout.context, config, analyticsPlayerConfig)
        } else {
            Player(this.playerRootLayout.context, config)
        }
        val playerView = this.playerView
        if (playerView != null) {
            // Tearing down the old view unloads its player, destroys the view and detaches it; any
            // exception there is reported to Crashlytics instead of stopping the setup.
            val error = runCatching {
                playerView.player?.unload()
                playerView.onDestroy()
                this.playerRootLayout.removeView(playerView)
            }.exceptionOrNull()
            if (error != null) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
        val newView = if (playerViewConfig != null) {
            PlayerView(this.playerRootLayout.context, player, playerViewConfig)
        } else {
            PlayerView(this.playerRootLayout.context, player)
        }
        newView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        // The new view is inserted at index 0, so it becomes the root layout's first child.
        this.playerRootLayout.addView(newView, 0)
        this.playerView = newView
        // The source loads only after the view is attached and stored, so later calls through
        // playerView reach this player.
        player.load(source)
    }
}
