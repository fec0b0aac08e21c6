/*
 * Extends ProgressiveMediaSource so that each period it creates is a
 * RetryingProgressiveMediaPeriod. Its Factory copies the configured builder settings into the
 * constructor. It extracts with DefaultExtractorsFactory, turning constant-bitrate seeking on or
 * off according to the player's tweaks config. createPeriod follows the base class's period
 * construction, with two changes. It asks DataSourceFactory for a data source tagged as a
 * progressive media request when that factory type is in use. It also attaches the source's
 * transfer listener when one is present. The source passes itself as the period's listener, so
 * period information flows back to it.
 */
package com.bitmovin.player.core.source2

import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.util.ReleasableExecutor
import androidx.media3.extractor.DefaultExtractorsFactory
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.http.DataSourceFactory
import com.google.common.base.Supplier

internal class RetryingProgressiveMediaSource(
    mediaItem: MediaItem,
    dataSourceFactory: DataSource.Factory,
    progressiveMediaExtractorFactory: ProgressiveMediaExtractor.Factory,
    drmSessionManager: DrmSessionManager,
    loadableLoadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes: Int,
    loadOnlySelectedTracks: Boolean,
    singleTrackId: Int,
    singleTrackFormat: Format?,
    downloadExecutorSupplier: Supplier<ReleasableExecutor>?,
) : ProgressiveMediaSource(
    mediaItem,
    dataSourceFactory,
    progressiveMediaExtractorFactory,
    drmSessionManager,
    loadableLoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes,
    loadOnlySelectedTracks,
    singleTrackId,
    singleTrackFormat,
    downloadExecutorSupplier,
) {

    /**
     * The extractor factory is fixed at construction, so the constant-bitrate setting is read from
     * PlayerConfig once per Factory, not once per media item.
     */
    class Factory(dataSourceFactory: DataSource.Factory, playerConfig: PlayerConfig) :
        ProgressiveMediaSource.Factory(
            dataSourceFactory,
            DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(playerConfig.tweaksConfig.constantBitrateSeekingEnabled)
        ) {
        /**
         * Looks up the DRM session manager per media item; all other values are the settings
         * configured on this Factory.
         */
        override fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource {
            return RetryingProgressiveMediaSource(
                mediaItem,
                this.dataSourceFactory,
                progressiveMediaExtractorFactory,
                this.drmSessionManagerProvider[mediaItem],
                loadErrorHandlingPolicy,
                continueLoadingCheckIntervalBytes,
                loadOnlySelectedTracks,
                singleTrackId,
                singleTrackFormat,
                downloadExecutorSupplier
            )
        }
    }

    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        // If the factory is a DataSourceFactory, the data source is created for
        // HttpRequestType.MediaProgressive; any other DataSource.Factory falls back to its plain
        // createDataSource().
        val dataSource = (dataSourceFactory as? DataSourceFactory)
            ?.createDataSource(HttpRequestType.MediaProgressive)
            ?: dataSourceFactory.createDataSource()

        // The transfer listener is attached only when one was supplied at preparation; otherwise
        // the data source reports no transfers.
        transferListener?.let {
            dataSource.addTransferListener(it)
        }
        // Throws NullPointerException if the media item has no local configuration, so a URI must
        // be present before periods are created.
        val mediaItem = localConfiguration!!
        // The duration is imageDurationMs converted to microseconds; Util.msToUs leaves
        // C.TIME_UNSET as TIME_UNSET.
        return RetryingProgressiveMediaPeriod(
            mediaItem.uri,
            dataSource,
            progressiveMediaExtractorFactory.createProgressiveMediaExtractor(
                playerId
            ),
            drmSessionManager,
            createDrmEventDispatcher(id),
            loadableLoadErrorHandlingPolicy,
            createEventDispatcher(id),
            this,
            allocator,
            mediaItem.customCacheKey,
            continueLoadingCheckIntervalBytes,
            loadOnlySelectedTracks,
            singleTrackId,
            singleTrackFormat,
            Util.msToUs(mediaItem.imageDurationMs),
            downloadExecutorSupplier?.get(),
        )
    }
}
