/*
 * A single-sample media period that changes only load error handling. Errors that
 * DownloadErrorUtils classifies as retryable make the Loader retry and reset its error count. All
 * other errors fall through to the SingleSampleMediaPeriod policy.
 */
package com.bitmovin.player.core.source2;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.SingleSampleMediaPeriod;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.util.ReleasableExecutor;

import com.bitmovin.player.core.deficiency.DownloadErrorUtils;

import java.io.IOException;

public class RetryingSingleSamplePeriod extends SingleSampleMediaPeriod {
    @Override
    public Loader.LoadErrorAction onLoadError(SingleSampleMediaPeriod.SourceLoadable sourceLoadable, long elapsedRealtimeMs, long loadDurationMs, IOException iOException, int errorCount) {
        // Because the error count is reset on each retryable failure, such errors never reach the
        // retry limit, so loading keeps retrying for as long as they recur.
        return DownloadErrorUtils.isRetryable(iOException) ? Loader.RETRY_RESET_ERROR_COUNT : super.onLoadError(sourceLoadable, elapsedRealtimeMs, loadDurationMs, iOException, errorCount);
    }

    /**
     * All arguments are forwarded unchanged to SingleSampleMediaPeriod.
     */
    public RetryingSingleSamplePeriod(DataSpec dataSpec, DataSource.Factory factory, TransferListener transferListener, Format format, long durationUs, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, boolean treatLoadErrorsAsEndOfStream, ReleasableExecutor releasableExecutor) {
        super(dataSpec, factory, transferListener, format, durationUs, loadErrorHandlingPolicy, eventDispatcher, treatLoadErrorsAsEndOfStream, releasableExecutor);
    }
}
