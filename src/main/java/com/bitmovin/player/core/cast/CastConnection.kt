package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.TimeConverter
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The name CastQueueController gives the connection that loads its playlist onto the receiver. */
internal typealias CastStateObserver = CastConnection

/**
 * Hands a playlist to the connected receiver: the sources become the remote media queue (CastQueueBuilder), which
 * starts at the given item and offset. A receiver that already plays the same sources in the same order keeps its
 * queue (joining a running session), unless a cold start is forced.
 */
internal class CastConnection(
    private val castQueueBuilderFactory: CastQueueBuilder.CastQueueBuilderFactory,
    private val mediaQueueSource: MediaQueueWrapper.MediaQueueWrapperFactory,
    coroutineScopeProvider: CoroutineScopeProvider,
    private val eventEmitter: DispatchListener,
) : Disposable {
    private val mainScope = coroutineScopeProvider.createMainScope("CastConnection")

    /**
     * [playbackPosition] is the playback rate the receiver starts at: both callers of CastQueueController.loadPlaylist
     * hand the player's playback speed under this name. [startOffset] is the position in the start item, in
     * seconds (null: the receiver's default start).
     */
    fun loadMedia(
        castSession: CastSession,
        sources: List<CoreSource>,
        remoteControlConfig: RemoteControlConfig,
        autoplay: Boolean,
        playbackPosition: Double,
        startIndex: Int,
        startOffset: Double?,
        forceStartupColdCasting: Boolean,
    ) {
        val remoteMediaClient = castSession.remoteMediaClient
        if (remoteMediaClient == null) {
            eventEmitter.emit(
                PlayerEvent.Warning(PlayerWarningCode.General, "Could not load the sources on the cast device."),
            )
            return
        }
        val queueBuilder = castQueueBuilderFactory.create(sources, remoteControlConfig)
        mainScope.launch {
            // Only a receiver that already has media can hold this queue.
            if (!forceStartupColdCasting && remoteMediaClient.mediaStatus != null) {
                val queueMatches = mediaQueueSource.create(remoteMediaClient.mediaQueue).let { queueBuilder.matchesQueue(it) }
                if (queueMatches) return@launch
            }
            val request = MediaLoadRequestData.Builder()
                .setQueueData(queueBuilder.buildQueueData(startIndex))
                .setAutoplay(autoplay)
                .setPlaybackRate(playbackPosition)
                .apply { startOffset?.let { setCurrentTime(TimeConverter.toMillis(it)) } }
                .build()
            remoteMediaClient.load(request)
        }
    }

    override fun dispose() {
        mainScope.cancel()
    }
}
