/*
 * Decorates a MediaSource and reports its life cycle to a MediaSourceController, forwarding
 * everything else unchanged. Preparation passes the inner source a caller of its own, which runs
 * each refreshed timeline through timelineWrapper. That caller informs the controller and then the
 * player's caller, naming this wrapper as the source. Every created period is wrapped in a
 * DeferredMediaPeriod whose hooks report the prepared period and its track selections by period
 * UID, and reset the controller when loading is requested. Released periods are unwrapped before
 * being handed back, so the inner source receives the period it created.
 */
package com.bitmovin.player.core.source2

import android.os.Handler
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.upstream.Allocator
import com.bitmovin.player.core.source2.MediaPeriodUnwrapper.unwrap

internal class SourceWrapper(
    private val mediaSource: MediaSource,
    private val mediaSourceListener: MediaSourceController,
    private val timelineWrapper: (Timeline) -> Timeline,
) : MediaSource {

    /**
     * Set by prepareSource and reused by releaseSource, which must pass the inner source the
     * caller it was prepared with; calling releaseSource first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var internalCaller: MediaSource.MediaSourceCaller

    override fun addDrmEventListener(handler: Handler, eventListener: DrmSessionEventListener) {
        mediaSource.addDrmEventListener(handler, eventListener)
    }

    override fun addEventListener(handler: Handler, eventListener: MediaSourceEventListener) {
        mediaSource.addEventListener(handler, eventListener)
    }

    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        // Captured once so that every hook of this period reports under the same UID, even after
        // the id object is gone.
        val periodUid = id.periodUid
        return createDeferredMediaPeriod(
            mediaSource.createPeriod(id, allocator, startPositionUs),
            onInternallyPrepared = { mediaPeriod ->
                mediaSourceListener.setPeriod(periodUid, mediaPeriod)
            },
            onContinueLoadingRequested = {
                mediaSourceListener.reset()
            },
            onTracksSelectedCallback = { trackSelections ->
                mediaSourceListener.setTrackSelections(periodUid, trackSelections)
            },
        )
    }

    override fun disable(caller: MediaSource.MediaSourceCaller) {
        mediaSource.disable(caller)
    }

    override fun enable(caller: MediaSource.MediaSourceCaller) {
        mediaSource.enable(caller)
    }

    /**
     * Uses the same wrapping as refreshed timelines, so the initial and later timelines come from
     * the same transformation.
     */
    override fun getInitialTimeline(): Timeline? {
        return mediaSource.initialTimeline?.let { wrapTimeline(it) }
    }

    override fun getMediaItem(): MediaItem {
        return mediaSource.mediaItem
    }

    override fun maybeThrowSourceInfoRefreshError() {
        mediaSource.maybeThrowSourceInfoRefreshError()
    }

    override fun prepareSource(caller: MediaSource.MediaSourceCaller, mediaTransferListener: TransferListener?, playerId: PlayerId) {
        // Reports this wrapper, not the inner source, as the refreshed source, and updates the
        // controller before the player's caller sees the wrapped timeline.
        internalCaller = MediaSource.MediaSourceCaller { _, timeline ->
            val wrappedTimeline = wrapTimeline(timeline)
            mediaSourceListener.updateTimeline(this, wrappedTimeline)
            caller.onSourceInfoRefreshed(this, wrappedTimeline)
        }
        mediaSource.prepareSource(internalCaller, mediaTransferListener, playerId)
        // Called after the inner source has started preparing, so a timeline refresh delivered
        // synchronously inside that call reaches the controller before prepareSource does.
        mediaSourceListener.prepareSource(this@SourceWrapper)
    }

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        // The inner source only knows the periods it created itself, so the DeferredMediaPeriod
        // wrapper must be removed before release.
        val unwrapped = unwrap(mediaPeriod)
        mediaSource.releasePeriod(unwrapped)
    }

    override fun releaseSource(caller: MediaSource.MediaSourceCaller) {
        // The caller argument is ignored; the inner source is released with internalCaller, the
        // caller it was prepared with.
        mediaSource.releaseSource(internalCaller)
        mediaSourceListener.releaseSource(this)
    }

    override fun removeDrmEventListener(eventListener: DrmSessionEventListener) {
        mediaSource.removeDrmEventListener(eventListener)
    }

    override fun removeEventListener(eventListener: MediaSourceEventListener) {
        mediaSource.removeEventListener(eventListener)
    }

    private fun wrapTimeline(timeline: Timeline): Timeline {
        return timelineWrapper(timeline)
    }

}
