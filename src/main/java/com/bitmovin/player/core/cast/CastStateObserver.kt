package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.TimeConverter
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Loads the player's playlist onto the receiver of a cast session (the loader of CastQueueController): the sources
 * become one queue (CastQueueBuilder), which starts at the given source and offset, at the given speed. A receiver
 * whose queue already holds the same sources in the same order (a session joined again) keeps playing as it is,
 * unless a cold start is asked for.
 */
internal class CastStateObserver(
    private val queueBuilderFactory: CastQueueBuilder.CastQueueBuilderFactory,
    private val mediaQueueWrapperFactory: MediaQueueWrapper.MediaQueueWrapperFactory,
    coroutineScope: CoroutineScopeProvider,
) {
    private val mainScope = coroutineScope.createMainScope("CastStateObserver")

    fun loadMedia(
        castSession: CastSession,
        sources: List<CoreSource>,
        remoteControlConfig: RemoteControlConfig,
        autoplay: Boolean,
        playbackSpeed: Double,
        startIndex: Int,
        startOffset: Double?,
        forceStartupColdCasting: Boolean,
    ) {
        val remoteMediaClient = castSession.remoteMediaClient ?: return
        val queueBuilder = queueBuilderFactory.create(sources, remoteControlConfig)
        mainScope.launch {
            if (!forceStartupColdCasting &&
                queueBuilder.matchesQueue(mediaQueueWrapperFactory.create(remoteMediaClient.mediaQueue))
            ) {
                return@launch
            }
            val request = MediaLoadRequestData.Builder()
                .setQueueData(queueBuilder.buildQueueData(startIndex))
                .setAutoplay(autoplay)
                .setPlaybackRate(playbackSpeed)
                .apply { startOffset?.let { setCurrentTime(TimeConverter.toMilliseconds(it)) } }
                .build()
            remoteMediaClient.load(request)
        }
    }

    fun dispose() {
        mainScope.cancel()
    }
}
