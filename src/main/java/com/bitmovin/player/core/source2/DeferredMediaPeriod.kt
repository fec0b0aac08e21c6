/*
 * Wraps a MediaPeriod so that its preparation can start early through prepareInternal, before the
 * player calls prepare, and forwards every other MediaPeriod call straight to the wrapped period.
 * The wrapped period is always prepared with this object as its callback. As a result, onPrepared
 * and onContinueLoadingRequested arrive here first and are then handed on to deferredCallback. The
 * prepared, prepareRequested and pendingSeekPositionUs flags are read and written under one lock,
 * which keeps preparation to a single start even when prepare and prepareInternal race.
 * Preparation, loading requests and track selections are also reported through the three
 * constructor hooks.
 */
package com.bitmovin.player.core.source2

import androidx.media3.exoplayer.LoadingInfo
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.SampleStream
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class DeferredMediaPeriod(
    private val mediaPeriod: MediaPeriod,
    private val onInternallyPrepared: (MediaPeriod) -> Unit,
    private val onContinueLoadingRequestedCallback: () -> Unit,
    private val onTracksSelectedCallback: (Array<out ExoTrackSelection?>) -> Unit,
) : MediaPeriod, MediaPeriod.Callback, MediaPeriodWrapper {

    /**
     * Becomes true only at the end of onPrepared, after any pending seek has been applied; while
     * it is false, prepare cannot seek the wrapped period directly.
     */
    private var prepared = false
    /**
     * Set by the first prepareInternal call, whether it came directly or through prepare; later
     * calls return early, so the wrapped period's prepare runs at most once.
     */
    private var prepareRequested = false
    /**
     * Holds the start position from a prepare call made while preparation was running; onPrepared
     * consumes it and then clears it.
     */
    private var pendingSeekPositionUs: Long? = null
    private val deferredCallback: DeferredMediaPeriodCallback = DeferredMediaPeriodCallback(this)
    /**
     * Must be reentrant, because prepare calls prepareInternal while already holding the lock, and
     * withLock is entered again there.
     */
    private val lock = ReentrantLock()

    override fun getWrappedPeriod(): MediaPeriod = mediaPeriod

    override fun getPeriod(): MediaPeriod = mediaPeriod

    /**
     * Passes this object, not the player's callback, to the wrapped period, so the preparation
     * result always goes through onPrepared below.
     */
    fun prepareInternal(positionUs: Long): Unit = lock.withLock {
        if (prepareRequested) {
            return
        }
        prepareRequested = true
        wrappedPeriod.prepare(this, positionUs)
    }

    /**
     * The hook runs before the request is forwarded, so its effect is in place before the player's
     * callback sees the request.
     */
    override fun onContinueLoadingRequested(source: MediaPeriod) {
        onContinueLoadingRequestedCallback()
        deferredCallback.onContinueLoadingRequested(source)
    }

    override fun continueLoading(loadingInfo: LoadingInfo): Boolean {
        return wrappedPeriod.continueLoading(loadingInfo)
    }

    override fun discardBuffer(positionUs: Long, toKeyframe: Boolean) {
        wrappedPeriod.discardBuffer(positionUs, toKeyframe)
    }

    override fun getAdjustedSeekPositionUs(positionUs: Long, seekParameters: SeekParameters): Long {
        return wrappedPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters)
    }

    override fun getBufferedPositionUs(): Long {
        return wrappedPeriod.bufferedPositionUs
    }

    override fun getNextLoadPositionUs(): Long {
        return wrappedPeriod.nextLoadPositionUs
    }

    override fun getTrackGroups(): TrackGroupArray {
        return wrappedPeriod.trackGroups
    }

    override fun isLoading(): Boolean {
        return wrappedPeriod.isLoading
    }

    override fun maybeThrowPrepareError() {
        wrappedPeriod.maybeThrowPrepareError()
    }

    /**
     * Runs the hook first and then forwards to deferredCallback, so the period is reported before
     * the player hears it is prepared. The pending seek happens before prepared is set, so a
     * concurrent prepare waiting on the lock cannot seek first.
     */
    override fun onPrepared(sourcePeriod: MediaPeriod) = lock.withLock {
        onInternallyPrepared(wrappedPeriod)
        deferredCallback.onPrepared(sourcePeriod)
        // Apply a seek that was requested while the internal preparation was still running
        pendingSeekPositionUs?.let {
            seekToUs(it)
        }
        pendingSeekPositionUs = null
        prepared = true
    }

    /**
     * Example: prepareInternal(0) starts preparation, then the player calls prepare(cb, 5_000_000)
     * before onPrepared arrives, so 5_000_000 is stored and onPrepared later seeks the wrapped
     * period to it.
     */
    override fun prepare(
        callback: MediaPeriod.Callback,
        positionUs: Long
    ) = lock.withLock {
        // Already prepared: just seek. Preparation in progress: remember the position for later.
        pendingSeekPositionUs = if (prepared) {
            seekToUs(positionUs)
            null
        } else if (prepareRequested) {
            positionUs
        } else {
            prepareInternal(positionUs)
            null
        }
    }.also {
        // The callback is attached after the lock is released, whichever branch ran; a preparation
        // or loading request that already arrived is replayed to it then.
        deferredCallback.setCallback(callback)
    }

    override fun readDiscontinuity(): Long {
        return wrappedPeriod.readDiscontinuity()
    }

    override fun reevaluateBuffer(positionUs: Long) {
        wrappedPeriod.reevaluateBuffer(positionUs)
    }

    override fun seekToUs(positionUs: Long): Long {
        return wrappedPeriod.seekToUs(positionUs)
    }

    /**
     * The hook runs only after the wrapped period has accepted the selections, and it receives the
     * same array; the wrapped period's returned position is passed through unchanged.
     */
    override fun selectTracks(
        selections: Array<out ExoTrackSelection?>,
        mayRetainStreamFlags: BooleanArray,
        streams: Array<out SampleStream?>,
        streamResetFlags: BooleanArray,
        positionUs: Long
    ): Long {
        val positions = wrappedPeriod.selectTracks(
            selections,
            mayRetainStreamFlags,
            streams,
            streamResetFlags,
            positionUs
        )
        onTracksSelectedCallback(selections)
        return positions
    }

}
