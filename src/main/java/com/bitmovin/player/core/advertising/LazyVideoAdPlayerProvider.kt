package com.bitmovin.player.core.advertising

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ads.PlayerFactory
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.connection.Volume
import com.bitmovin.player.core.factory.PlayerScope
import com.bitmovin.player.core.playback.SourceController
import com.bitmovin.player.core.state.PlayerStateSource

/**
 * Manages the lifecycle of a [PlayerWrapper] instance that is used for playing video ads.
 * The player is created lazily when it is first requested, and destroyed in [dispose].
 */
internal class LazyVideoAdPlayerProvider(
    private val context: Context,
    private val playerConfig: PlayerConfig,
    private val store: PlayerStateSource,
    private val adPlaybackEventSender: AdTracker,
    private val codecCoordinator: SourceController,
    private val factory: PlayerScope.AdPlayerComponentFactory,
) : AdSessionHandle {
    /**
     * Null until adSource is first read and again after dispose, so the next read builds a fresh
     * player.
     */
    private var player: PlayerWrapper? = null

    override val adSource: PlayerWrapper
        get() {
            // The player is only created if specifically asked for
            if (player == null) {
                player = createPlayer()
            }
            return requireNotNull(player)
        }

    override fun dispose() {
        // Destroy before clearing the reference so a destroyed player is never handed out again.
        player?.destroy()
        player = null
    }

    private fun createPlayer(): PlayerWrapper {
        // The ad player takes over the current volume and mute settings from the store
        val adVideoPlayer = PlayerWrapper(
            PlayerFactory.createPlayerWithFactory(
                context,
                PlayerConfigSanitizer.sanitize(playerConfig),
                codecCoordinator,
                factory,
            ),
        )
        with(adVideoPlayer) {
            // Volume and mute are copied once at creation; later store changes are not applied
            // here.
            volume = (store.playbackState.volume.value as Volume).value
            if ((store.playbackState.volume.value as Volume).muted) {
                mute()
            }
            // Registered last, so the tracker gets events only from the fully set-up player.
            addCallback(adPlaybackEventSender)
        }
        return adVideoPlayer
    }
}
