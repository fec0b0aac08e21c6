/*
 * Extends ProgressiveMediaPeriod and changes only how load errors are answered; every constructor
 * argument goes unchanged to the base class. When a failed load's IOException satisfies
 * isRetryableLoadError, the Loader is told to retry with its error count reset. Any other error is
 * answered by the base class's own handling, which receives all the original arguments. The retry
 * decision is made per error, so a load may switch between the two paths across attempts.
 */
package com.bitmovin.player.core.source2

import android.net.Uri
import androidx.media3.common.Format
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.util.ReleasableExecutor
import com.bitmovin.player.core.deficiency.isRetryableLoadError
import java.io.IOException

internal class RetryingProgressiveMediaPeriod(
    uri: Uri,
    dataSource: DataSource,
    progressiveMediaExtractor: ProgressiveMediaExtractor,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher,
    listener: ProgressiveMediaPeriod.Listener,
    allocator: Allocator,
    customCacheKey: String?,
    continueLoadingCheckIntervalBytes: Int,
    loadOnlySelectedTracks: Boolean,
    singleTrackId: Int,
    singleTrackFormat: Format?,
    durationUs: Long,
    executor: ReleasableExecutor?,
) : ProgressiveMediaPeriod(
    uri,
    dataSource,
    progressiveMediaExtractor,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    mediaSourceEventDispatcher,
    listener,
    allocator,
    customCacheKey,
    continueLoadingCheckIntervalBytes,
    loadOnlySelectedTracks,
    singleTrackId,
    singleTrackFormat,
    durationUs,
    executor,
) {
    override fun onLoadError(
        loadable: ProgressiveMediaPeriod.ExtractingLoadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int,
    ): Loader.LoadErrorAction {
        // Because the count is reset, errorCount starts again at 1 after each retryable error.
        // Retryable errors therefore never add up towards whatever limit the base handling applies
        // to errorCount.
        return if (error.isRetryableLoadError()) {
            Loader.RETRY_RESET_ERROR_COUNT
        } else {
            // Non-retryable errors, and the errorCount built up from them, are judged by the base
            // ProgressiveMediaSource logic.
            super.onLoadError(
                loadable,
                elapsedRealtimeMs,
                loadDurationMs,
                error,
                errorCount,
            )
        }
    }
}
