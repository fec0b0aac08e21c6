/*
 * Turns Media3 metadata callbacks into player and source metadata events. Both callbacks skip
 * empty metadata and periods whose uid is not a playlist uid. They then find the owning CoreSource
 * and convert the metadata through convertMetadata, which adjusts the presentation time via
 * MetadataUtils. An event is emitted only when a type can be read from the first entry. Source
 * events are emitted directly, while player events are launched on a main scope that dispose
 * cancels.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.common.C
import androidx.media3.common.Metadata as ExoPlayerMetadata
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.source.MediaSource
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.getSourceId
import com.bitmovin.player.core.drm2.getSourceIdForPeriod
import com.bitmovin.player.core.drm2.getWindowOrNull
import com.bitmovin.player.core.R.Media3MetadataMapper
import com.bitmovin.player.core.metadata.MetadataListener
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.microsToSeconds
import com.bitmovin.player.core.source2.PeriodUid
import com.bitmovin.player.core.state.PlaybackStateSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MetadataEventListener(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val sourceProvider: SourceList,
    private val eventEmitter: DispatchListener,
    private val exoPlayer: PlayerApi,
) : MetadataListener, AnalyticsListener, Disposable {

    companion object {
        /**
         * Presentation time given to window metadata that carries no timestamp of its own.
         */
        private const val UNSET_POSITION: Double = -1.0
    }

    /**
     * Main-thread scope for player events; cancelling it in dispose drops any emission that has
     * not run yet.
     */
    private val scope = createMainScope(coroutineScope)

    override fun dispose() {
        scope.cancel()
    }

    /**
     * Current playback position, read from the store at call time and used as the fallback time in
     * onMetadata.
     */
    private val positionSeconds: Double
        get() = store.playbackState.positionFlow.value

    private fun resolvePresentationTime(
        time: Double,
        source: CoreSource,
        playlistUid: PeriodUid.PlaylistUid,
    ): Double {
        // A null adjustment (no window information or no matching period) falls back to the
        // unadjusted time in seconds.
        return MetadataUtils.getAdjustedTime(time, source, playlistUid, store, exoPlayer)
            ?: time
    }

    private fun convertMetadata(
        metadata: ExoPlayerMetadata,
        source: CoreSource,
        playlistUid: PeriodUid.PlaylistUid,
        presentationFallback: () -> Double,
    ): Metadata? {
        // Metadata without a timestamp takes the caller's fallback; otherwise the microsecond
        // timestamp is converted to seconds and then adjusted.
        val presentationTimeSeconds = when (metadata.presentationTimeUs) {
            C.TIME_UNSET -> presentationFallback()
            else -> resolvePresentationTime(metadata.presentationTimeUs.microsToSeconds(), source, playlistUid)
        }
        return Media3MetadataMapper.toMetadata(metadata, presentationTimeSeconds)
    }

    override fun onWindowMetadata(
        exoMetadata: ExoPlayerMetadata,
        windowIndex: Int?,
        mediaPeriodId: MediaSource.MediaPeriodId
    ) {
        // Empty metadata is ignored before any timeline or source lookup.
        if (exoMetadata.length() == 0) return

        // Without a window index, the media item and its source cannot be found, so nothing is
        // emitted.
        if (windowIndex == null) {
            mediaPeriodId.toString()
            return
        }

        val uid = PeriodUid.factory.create(mediaPeriodId.periodUid)
        // Only playlist uids are handled, because getAdjustedTime needs one to look up the period.
        if (uid !is PeriodUid.PlaylistUid) return
        val mediaItem = exoPlayer
            .currentTimeline
            .getWindowOrNull(windowIndex)
            ?.mediaItem ?: return
        // The source is found through the source id on the window's media item, and that source's
        // own emitter receives the event synchronously.
        val source = sourceProvider.getSourceById(mediaItem.getSourceId())
        convertMetadata(exoMetadata, source, uid) { UNSET_POSITION }?.let { metadata ->
            MetadataUtils.getMetadataType(metadata)?.let { type ->
                source.eventEmitter.emit(SourceEvent.MetadataParsed(metadata, type))
            }
        }
    }

    /**
     * Unlike onWindowMetadata, the fallback here is the live playback position, and the event goes
     * to the player-level emitter.
     */
    override fun onMetadata(eventTime: EventTime, exoMetadata: ExoPlayerMetadata) {
        if (exoMetadata.length() == 0) return

        val mediaPeriodId = eventTime.mediaPeriodId ?: return
        val uid = PeriodUid.factory.create(mediaPeriodId.periodUid)
        if (uid !is PeriodUid.PlaylistUid) return

        val timeline = eventTime.timeline
        // The source id comes from the event's own timeline, not the player's current one; a
        // period with no source id emits nothing.
        val sourceId = timeline.getSourceIdForPeriod(mediaPeriodId)
            ?: return

        convertMetadata(exoMetadata, sourceProvider.getSourceById(sourceId), uid) { positionSeconds }
            ?.let { metadata ->
                MetadataUtils.getMetadataType(metadata)?.let { type ->
                    scope.launch {
                        eventEmitter.emit(PlayerEvent.Metadata(metadata, type))
                    }
                }
            }
    }
}
