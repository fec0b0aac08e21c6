package com.bitmovin.player.core.factory

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ads.PlayerImpl
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import com.bitmovin.player.core.license.LicenseStateMachine
import com.bitmovin.player.core.playback.LicenseKeyHolder
import kotlinx.coroutines.cancel

/**
 * The player graph without cast and without IMA: one event dispatcher on the creating thread's looper,
 * the licence check, and the playback session of each loaded source (media3's ExoPlayer under the first
 * commit's playback PlayerImpl), joined in [PlayerImpl].
 */
internal object DefaultPlayerGraph {
    /** Where the licence check posts (PlayerEnvironment.licensingUrl). */
    const val LICENSING_URL = "https://licensing.vendor.example/licensing"
    /** PlayerEnvironment.licensingTimeout, in seconds. */
    private const val LICENSING_TIMEOUT_S = 30.0
    /** PlayerEnvironment.sdkVersion. */
    const val SDK_VERSION = "3.145.0"

    @JvmStatic
    fun newFactory(): PlayerComponent.Factory = Factory

    /**
     * The playback part, built as the graph builds it behind the licence check: once the check has granted the
     * licence, the player hands each loaded [source] to a playback session of its own, which loads and prepares it
     * (or throws the error it built when its playlist can't be loaded).
     * Its events run on [eventEmitter]'s looper.
     */
    internal fun createPlayback(
        context: Context,
        playerConfig: PlayerConfig,
        exoPlayerConfig: ExoPlayerConfig,
        eventEmitter: PlayerEventDispatcher,
        source: Source,
    ): PlaybackSessionGraph {
        val playlistConfig = PlaylistConfig(listOf(source))
        val session = PlaybackSessionGraph(context, playerConfig, playlistConfig, exoPlayerConfig, eventEmitter)
        try {
            session.load()
        } catch (e: Exception) {
            // A playlist that can't be loaded leaves no session behind; the player reports the error.
            session.dispose()
            throw e
        }
        return session
    }

    private object Factory : PlayerComponent.Factory {
        override fun createComponent(
            context: Context,
            playerConfig: PlayerConfig,
            licenseKeyProvider: LicenseKeyHolder,
            exoPlayerConfig: ExoPlayerConfig,
        ): PlayerComponent = Component(context, playerConfig, licenseKeyProvider, exoPlayerConfig)
    }

    private class Component(
        context: Context,
        playerConfig: PlayerConfig,
        licenseKeyHolder: LicenseKeyHolder,
        exoPlayerConfig: ExoPlayerConfig,
    ) : PlayerComponent {
        private val rootScope = BitmovinCoroutineScope.create("Player")
        private val looper = Looper.myLooper() ?: Looper.getMainLooper()
        private val eventEmitter = PlayerEventDispatcher(Handler(looper))
        private val licenseState = LicenseStateMachine(
            coroutineScope = rootScope.createMainScope("License"),
            eventEmitter = eventEmitter,
            licenseKeyHolder = licenseKeyHolder,
            licensingUrl = LICENSING_URL,
            domain = context.packageName,
            sdkVersion = SDK_VERSION,
            platform = "android",
            delayMs = (playerConfig.licensingConfig.delay).toLong(),
            timeoutMs = (LICENSING_TIMEOUT_S * 1000).toInt(),
        )

        override val player = PlayerImpl(playerConfig, eventEmitter, licenseState) { source ->
            createPlayback(context, playerConfig, exoPlayerConfig, eventEmitter, source)
        }

        override fun dispose() {
            licenseState.dispose()
            rootScope.cancel()
        }
    }
}
