/*
 * Extends Media3's ChunkSampleStream and forwards every constructor argument unchanged. Only
 * load-error handling is overridden: errors that DownloadErrorUtils classes as retryable get their
 * own retry action. All other errors go to the superclass, which applies the
 * LoadErrorHandlingPolicy.
 */
package com.bitmovin.player.core.chunk

import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.chunk.Chunk
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream
import androidx.media3.exoplayer.source.chunk.ChunkSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.util.ReleasableExecutor
import com.bitmovin.player.core.deficiency.DownloadErrorUtils
import java.io.IOException

/**
 * The opt-in is needed because the Media3 classes extended and used here carry the UnstableApi
 * marker.
 */
@OptIn(UnstableApi::class)
internal class SourceChunkSampleStream<T : ChunkSource>(
    primaryTrackType: Int,
    embeddedTrackTypes: IntArray?,
    embeddedTrackFormats: Array<Format>?,
    chunkSource: T,
    callback: SequenceableLoader.Callback<ChunkSampleStream<T>>,
    allocator: Allocator,
    positionUs: Long,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher,
    useSourceTiming: Boolean,
    executor: ReleasableExecutor?,
) : ChunkSampleStream<T>(
    primaryTrackType,
    embeddedTrackTypes,
    embeddedTrackFormats,
    chunkSource,
    callback,
    allocator,
    positionUs,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    mediaSourceEventDispatcher,
    useSourceTiming,
    executor
) {

    // Retryable errors are retried without increasing the error count.
    override fun onLoadError(
        loadable: Chunk,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): Loader.LoadErrorAction {
        return if (DownloadErrorUtils.isRetryable(error)) {
            // Resets the count Media3 keeps for this load. For example, if the third failure is
            // retryable, the next failure counts as the first. As long as errors stay retryable,
            // the policy never sees a growing count.
            Loader.RETRY_RESET_ERROR_COUNT
        } else {
            // Non-retryable errors use the policy with the errorCount Media3 passed in.
            super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount)
        }
    }
}
