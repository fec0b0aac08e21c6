/*
 * Replaces the media period of a SingleSampleMediaSource, used for side-loaded subtitles, with a
 * RetryingSingleSamplePeriod and otherwise keeps the base behaviour. The nested factory mirrors
 * SingleSampleMediaSource.Factory but constructs this class, passing on its configured track id,
 * error policy, tag and executor supplier. Subtitles must be created through this factory to get
 * the retrying period.
 */
package com.bitmovin.player.core.drm2

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.util.ReleasableExecutor

import com.google.common.base.Supplier

import com.bitmovin.player.core.source2.RetryingSingleSamplePeriod

/**
 * A custom [SingleSampleMediaSource] that uses the custom `RetryingSingleSamplePeriod` mediaPeriod.
 */
internal class SubtitleMediaSource(
    trackId: String?,
    subtitle: MediaItem.SubtitleConfiguration,
    dataSourceFactory: DataSource.Factory,
    durationUs: Long,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream: Boolean,
    tag: Any?,
    downloadExecutorSupplier: Supplier<ReleasableExecutor>?,
) : SingleSampleMediaSource(
    trackId,
    subtitle,
    dataSourceFactory,
    durationUs,
    loadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream,
    tag,
    downloadExecutorSupplier,
) {
    /**
     * Each period is built from the source's inherited data spec, format, duration and error
     * policy. The event dispatcher is created for this period id, and the executor supplier, if
     * set, is queried once per period.
     */
    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long,
    ): RetryingSingleSamplePeriod = RetryingSingleSamplePeriod(
        dataSpec,
        dataSourceFactory,
        transferListener,
        format,
        durationUs,
        loadErrorHandlingPolicy,
        createEventDispatcher(id),
        treatLoadErrorsAsEndOfStream,
        downloadExecutorSupplier?.get(),
    )

    class SubtitleMediaSourceFactory(dataSourceFactory: DataSource.Factory) :
        SingleSampleMediaSource.Factory(dataSourceFactory) {
        // The source receives whatever values were set on the factory before this call.
        override fun createMediaSource(
            subtitle: MediaItem.SubtitleConfiguration,
            durationUs: Long,
        ): SubtitleMediaSource = SubtitleMediaSource(
            trackId,
            subtitle,
            dataSourceFactory,
            durationUs,
            loadErrorHandlingPolicy,
            treatLoadErrorsAsEndOfStream,
            tag,
            downloadExecutorSupplier,
        )
    }
}
