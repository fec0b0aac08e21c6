/*
 * HLS sample stream wrapper that changes only how failed chunk loads are handled. An IOException
 * that DownloadErrorUtils.isRetryableError accepts is answered with
 * Loader.RETRY_RESET_ERROR_COUNT. The load is then retried with its error count reset, so those
 * errors do not build up toward the limit the load error policy applies. Any other error goes to
 * the superclass handling.
 */
package com.bitmovin.player.core.hls2;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.HlsChunkSource;
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.util.ReleasableExecutor;

import com.bitmovin.player.core.deficiency.DownloadErrorUtils;

import java.io.IOException;
import java.util.Map;

public class RetryingHlsSampleStreamWrapper extends HlsSampleStreamWrapper {
    @Override // androidx.media3.exoplayer.hls.HlsSampleStreamWrapper, androidx.media3.exoplayer.upstream.Loader.Callback
    public Loader.LoadErrorAction onLoadError(Chunk chunk, long j, long j2, IOException iOException, int i) {
        // The check runs before the superclass, so a retryable error never reaches the configured
        // LoadErrorHandlingPolicy here.
        return DownloadErrorUtils.isRetryableError(iOException) ? Loader.RETRY_RESET_ERROR_COUNT : super.onLoadError(chunk, j, j2, iOException, i);
    }

    public RetryingHlsSampleStreamWrapper(String str, int i, HlsSampleStreamWrapper.Callback callback, HlsChunkSource hlsChunkSource, Map map, Allocator allocator, long j, Format format, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher eventDispatcher, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher2, int i2, ReleasableExecutor releasableExecutor) {
        // All arguments are passed to the superclass unchanged.
        super(str, i, callback, hlsChunkSource, map, allocator, j, format, drmSessionManager, eventDispatcher, loadErrorHandlingPolicy, eventDispatcher2, i2, releasableExecutor);
    }
}
