/*
 * Does for the cast player controller what PlaybackFactories.attachTimeService does for the
 * default service: it sets the controller as the sync controller's synchronization policy and
 * returns the same object.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.playback.CastPlayerController
import com.bitmovin.player.core.playback.PlaybackController

internal abstract class PlaybackServiceFactories {
    companion object {
        fun attachTimeServiceToProvider(
            playbackService: CastPlayerController,
            timeService: SyncController
        ): PlaybackController {
            timeService.setSynchronizationPolicy(playbackService)
            return playbackService
        }
    }
}
