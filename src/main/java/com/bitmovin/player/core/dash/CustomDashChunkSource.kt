/*
 * Plugs a chunk-source factory into media3 DASH playback that builds each track's DataSource
 * itself. createDashChunkSource creates the data source, attaches the optional transfer listener,
 * and passes it with the remaining media3 arguments to CustomDashChunkSource, which forwards them
 * unchanged to DefaultDashChunkSource. The chunk extractor factory and segments-per-load come from
 * the factory's own constructor, while the manifest, period, adaptation sets, track selection and
 * track type arrive from media3 on each call. A request type is derived from the track type only
 * when the configured factory is the player's DataSourceFactory.
 */
package com.bitmovin.player.core.dash

import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.DashChunkSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.dash.PlayerEmsgHandler
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor
import androidx.media3.exoplayer.source.chunk.ChunkExtractor
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.LoaderErrorThrower
import com.bitmovin.player.core.http.DataSourceFactory
import com.bitmovin.player.core.source2.ChunkDataSourceUtils

/**
 * A [DefaultDashChunkSource] whose factory creates the chunk data source through a [DataSourceFactory] with the
 * request type of the track, where the data source factory supports it.
 */
@OptIn(UnstableApi::class)
internal class CustomDashChunkSource(
    chunkExtractorFactory: ChunkExtractor.Factory,
    manifestLoaderErrorThrower: LoaderErrorThrower,
    manifest: DashManifest,
    baseUrlExclusionList: BaseUrlExclusionList,
    periodIndex: Int,
    adaptationSetIndices: IntArray,
    trackSelection: ExoTrackSelection,
    trackType: Int,
    dataSource: DataSource,
    elapsedRealtimeOffsetMs: Long,
    maxSegmentsPerLoad: Int,
    enableEventMessageTrack: Boolean,
    closedCaptionFormats: List<Format>,
    playerEmsgCallback: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
    playerId: PlayerId,
    cmcdConfiguration: CmcdConfiguration?,
) : DefaultDashChunkSource(chunkExtractorFactory, manifestLoaderErrorThrower, manifest, baseUrlExclusionList, periodIndex, adaptationSetIndices, trackSelection, trackType, dataSource, elapsedRealtimeOffsetMs, maxSegmentsPerLoad, enableEventMessageTrack, closedCaptionFormats, playerEmsgCallback, playerId, cmcdConfiguration) {
    /**
     * Defaults are a BundledChunkExtractor.Factory and one segment per load. createDashChunkSource
     * reads these back as inherited chunkExtractorFactory and maxSegmentsPerLoad when constructing
     * each chunk source.
     */
    internal class CustomDashChunkSourceFactory(
        dataSourceFactory: DataSource.Factory,
        chunkExtractorFactory: ChunkExtractor.Factory = BundledChunkExtractor.Factory(),
        maxSegmentsPerLoad: Int = 1,
    ) : DefaultDashChunkSource.Factory(chunkExtractorFactory, dataSourceFactory, maxSegmentsPerLoad) {
        override fun createDashChunkSource(
            manifestLoaderErrorThrower: LoaderErrorThrower,
            manifest: DashManifest,
            baseUrlExclusionList: BaseUrlExclusionList,
            periodIndex: Int,
            adaptationSetIndices: IntArray,
            trackSelection: ExoTrackSelection,
            trackType: Int,
            elapsedRealtimeOffsetMs: Long,
            enableEventMessageTrack: Boolean,
            closedCaptionFormats: List<Format>,
            playerEmsgCallback: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
            transferListener: TransferListener?,
            playerId: PlayerId,
            cmcdConfiguration: CmcdConfiguration?,
        ): DashChunkSource {
            // Copying to a local val lets Kotlin smart-cast it to DataSourceFactory in the check
            // below, which a property read cannot guarantee.
            val dataSourceFactory = this.dataSourceFactory
            // Only DataSourceFactory accepts a request type, taken from
            // ChunkDataSourceUtils.toHttpRequestType for this track type. Any other
            // DataSource.Factory gets the untyped createDataSource call.
            val dataSource = if (dataSourceFactory is DataSourceFactory) {
                dataSourceFactory.createDataSource(ChunkDataSourceUtils.toHttpRequestType(trackType))
            } else {
                dataSourceFactory.createDataSource()
            }
            // The listener is added before the chunk source is built, so every transfer through
            // this data source is reported. A null listener leaves the source without one.
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener)
            }
            // Each call creates a fresh data source, so no two chunk sources share one, even for
            // the same period.
            return CustomDashChunkSource(
                chunkExtractorFactory,
                manifestLoaderErrorThrower,
                manifest,
                baseUrlExclusionList,
                periodIndex,
                adaptationSetIndices,
                trackSelection,
                trackType,
                dataSource,
                elapsedRealtimeOffsetMs,
                maxSegmentsPerLoad,
                enableEventMessageTrack,
                closedCaptionFormats,
                playerEmsgCallback,
                playerId,
                cmcdConfiguration,
            )
        }
    }
}
