/*
 * Builds the initial playback state from the player and playlist configs, and links a time
 * synchronization controller to the default playback service. attachTimeService returns the same
 * service object it received, after registering it with the controller.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.ads.getInternalSources
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.playback.DefaultPlaybackService
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.state.ObservableState
import com.bitmovin.player.core.state.PlaybackReducer

internal abstract class PlaybackFactories {
    companion object {
        fun createPlaybackConfig(playerConfig: PlayerConfig, playlistConfig: PlaylistConfig): PlaybackReducer {
            // Only ids are kept, in the order getInternalSources returns them; three sources give a
            // list of three ids.
            val sourceConfigs = playlistConfig.getInternalSources().map { it.id }
            // first() throws when the playlist gives no sources, so at least one is required, and
            // the first id becomes the active source; preloading mirrors the adaptation config's
            // preload flag.
            return PlaybackReducer(
                sourceIds = ObservableState(sourceConfigs),
                activeSourceId = ObservableState(sourceConfigs.first()),
                isPreloadingEnabled = ObservableState(playerConfig.adaptationConfig.preload),
                // Only an explicit false counts; an unset value does not
                releaseVideoDecoderOnAdBreak = ObservableState(playerConfig.tweaksConfig.enableMainContentDecodingDuringAds == false)
            )
        }

        fun attachTimeService(
            playbackService: DefaultPlaybackService,
            timeService: SyncController
        ): PlaybackController {
            // The policy is set before the service is returned, so callers receive a service that
            // is already linked to the controller.
            timeService.setSynchronizationPolicy(playbackService)
            return playbackService
        }
    }
}
