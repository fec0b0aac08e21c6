/*
 * Creates and prepares a media3 DownloadHelper on its own HandlerThread, and lets the caller poll
 * until preparation succeeds, fails or times out. prepareHelper blocks while creation and
 * prepare() run through the thread-bound scope. The helper then reports back via onPrepared or
 * onPrepareError, which set volatile flags that awaitPrepared spins on. close releases the helper
 * through the same scope, then cancels the scope and stops the thread.
 */
package com.bitmovin.player.core.offline4

import android.os.HandlerThread
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.RendererCapabilitiesList
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bitmovin.player.core.download2.createDownloadHelperFor
import com.bitmovin.player.core.source.ComponentFactory
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.source.TimeProvider
import java.io.Closeable
import java.io.IOException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

/**
 * A [DownloadHelper.Callback] which creates and prepares a [DownloadHelper] on an additional thread.
 */
internal class OffThreadDownloadHelper(
    private val dependencyCreator: ComponentFactory,
    private val timeProvider: TimeProvider,
) : DownloadHelper.Callback, Closeable {

    /**
     * Created and started lazily, the first time the scope is needed.
     */
    private val handlerThread: HandlerThread by lazy {
        dependencyCreator.createHandlerThread("OffThreadDownloadHelper").also { it.start() }
    }

    /**
     * Built from the handler thread's looper; both runBlocking calls use it as their context, and
     * close cancels it.
     */
    private val scope by lazy {
        dependencyCreator.createLooperHandler(handlerThread.looper)
    }

    var downloadHelper: DownloadHelper? = null
        private set

    /**
     * Volatile because the callbacks write these flags while awaitPrepared reads them in a loop on
     * another thread.
     */
    @Volatile
    private var prepared = false
    @Volatile
    private var hasError = false

    fun prepareHelper(
        mediaItem: MediaItem,
        mediaSource: MediaSource?,
        trackSelectorParameters: DefaultTrackSelector.Parameters =
            DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS,
        rendererCapabilities: RendererCapabilitiesList =
            createDefaultRendererCapabilities(),
    ): DownloadHelper = runBlocking(scope) {
        // An existing helper is returned as is, so later calls ignore their arguments; otherwise a
        // new helper is stored, then prepared with this object as its callback.
        downloadHelper ?: createDownloadHelperFor(
            mediaItem,
            mediaSource,
            trackSelectorParameters,
            rendererCapabilities,
        ).also { helper ->
            downloadHelper = helper
            helper.prepare(this@OffThreadDownloadHelper)
        }
    }

    /**
     * Busy-waits with Thread.yield until a flag is set or the timeout passes. Example: timeoutSec
     * 1.5 allows 1500 ms after secondsToMillis.
     */
    fun awaitPrepared(timeoutSec: Double): Boolean {
        val start = timeProvider.getCurrentTime()

        while (prepared.not() && hasError.not()) {
            if (timeProvider.getCurrentTime() - start >= TimeConverter.secondsToMillis(timeoutSec)) {
                break
            }

            // wait for the preparation to finish on the other thread
            Thread.yield()
        }

        // False both on a preparation error and on timeout.
        return prepared
    }

    override fun onPrepared(helper: DownloadHelper, manifestOrIndexHasTrackSelectionParameters: Boolean) {
        prepared = true
        hasError = false
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        prepared = false
        hasError = true
    }

    override fun close() {
        prepared = false

        // Release runs through the scope before the scope is cancelled.
        runBlocking(scope) { downloadHelper?.release() }

        scope.cancel()

        if (handlerThread.isAlive) {
            handlerThread.quit()
        }

        downloadHelper = null
    }
}
