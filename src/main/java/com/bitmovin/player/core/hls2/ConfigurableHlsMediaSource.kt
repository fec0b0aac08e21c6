/*
 * Builds HLS media sources through a factory that takes its settings from the inherited
 * HlsMediaSource.Factory fields and adds one extra boolean, which each source stores and passes
 * into every period it creates. The flag is captured when a source is constructed, so
 * setExperimentalFlag must be called on the factory before createMediaSource for the value to
 * reach that source. createMediaSource resolves the extractor factory, subtitle settings, playlist
 * parser, CMCD configuration, DRM manager and a new playlist tracker, and passes them to the
 * constructor. createPeriod later hands the same stored collaborators, plus per-period event
 * dispatchers, to CustomHlsMediaPeriod.
 */
package com.bitmovin.player.core.hls2

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.FilteringHlsPlaylistParserFactory
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.util.ReleasableExecutor

import com.google.common.base.Preconditions
import com.google.common.base.Supplier

/**
 * A [HlsMediaSource] that passes [experimentalFlag] on to the media periods it creates.
 */
internal class ConfigurableHlsMediaSource(
    mediaItem: MediaItem,
    dataSourceFactory: HlsDataSourceFactory,
    extractorFactory: HlsExtractorFactory,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    cmcdConfiguration: CmcdConfiguration?,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    playlistTracker: HlsPlaylistTracker,
    elapsedRealTimeOffsetMs: Long,
    allowChunklessPreparation: Boolean,
    metadataType: Int,
    useSessionKeys: Boolean,
    timestampAdjusterInitializationTimeoutMs: Long,
    downloadExecutorSupplier: Supplier<ReleasableExecutor>?,
    private val experimentalFlag: Boolean
) : HlsMediaSource(
    mediaItem,
    dataSourceFactory,
    extractorFactory,
    compositeSequenceableLoaderFactory,
    cmcdConfiguration,
    drmSessionManager,
    loadErrorHandlingPolicy,
    playlistTracker,
    elapsedRealTimeOffsetMs,
    allowChunklessPreparation,
    metadataType,
    useSessionKeys,
    timestampAdjusterInitializationTimeoutMs,
    downloadExecutorSupplier
) {
    /**
     * Called once per period: new DRM and media event dispatchers bound to the given period id are
     * built on each call, while the extractor factory, playlist tracker and other collaborators
     * are shared by all periods of this source.
     */
    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long
    ): MediaPeriod =
        CustomHlsMediaPeriod(
            extractorFactory,
            playlistTracker,
            dataSourceFactory,
            mediaTransferListener,
            cmcdConfiguration,
            drmSessionManager,
            createDrmEventDispatcher(id),
            loadErrorHandlingPolicy,
            createEventDispatcher(id),
            allocator,
            compositeSequenceableLoaderFactory,
            allowChunklessPreparation,
            metadataType,
            useSessionKeys,
            playerId,
            timestampAdjusterInitializationTimeoutMs,
            downloadExecutorSupplier,
            experimentalFlag
        )

    /**
     * Overrides createMediaSource so that it returns a ConfigurableHlsMediaSource built from the
     * settings held in the inherited factory fields.
     */
    @Suppress("DEPRECATION")
    class MediaSourceFactory(hlsDataSourceFactory: HlsDataSourceFactory) : HlsMediaSource.Factory(hlsDataSourceFactory) {
        // Defaults to false, so sources built without a setExperimentalFlag call pass false to
        // their periods.
        private var experimentalFlag = false

        override fun createMediaSource(mediaItem: MediaItem): HlsMediaSource {
            // Throws at once when the item has no local configuration, which the stream-key lookup
            // below dereferences.
            Preconditions.checkNotNull(mediaItem.localConfiguration)
            var extractorFactory = this.extractorFactory
            // Creates a DefaultHlsExtractorFactory on first use and stores it back in the field,
            // so later sources from this factory share the same extractor factory instance.
            if (extractorFactory == null) {
                extractorFactory = DefaultHlsExtractorFactory()
                this.extractorFactory = extractorFactory
            }
            val subtitleParserFactoryOverride = this.subtitleParserFactoryOverride
            // The subtitle parser override is applied only when one was set.
            if (subtitleParserFactoryOverride != null) {
                extractorFactory.setSubtitleParserFactory(subtitleParserFactoryOverride)
            }
            // Set on every call, so a shared extractor factory follows this factory's current
            // setting.
            extractorFactory.experimentalParseSubtitlesDuringExtraction(parseSubtitlesDuringExtraction)
            val mediaItemLocalConfiguration = mediaItem.localConfiguration
            val streamKeys = mediaItemLocalConfiguration!!.streamKeys
            // With stream keys, playlists are parsed through FilteringHlsPlaylistParserFactory for
            // the selected renditions; an empty streamKeys list keeps the plain parser factory.
            val parserFactory =
                (if (streamKeys.isNotEmpty()) {
                    FilteringHlsPlaylistParserFactory(playlistParserFactory, streamKeys)
                } else {
                    playlistParserFactory
                })!!
            val cmcdConfigurationFactory = this.cmcdConfigurationFactory
            // CMCD is optional: without a configuration factory, null goes to both the source and
            // the playlist tracker.
            val cmcdConfiguration = if (cmcdConfigurationFactory != null) cmcdConfigurationFactory.createCmcdConfiguration(mediaItem) else null
            // A new playlist tracker is created for each source, using the same data source
            // factory, error policy, parser factory and CMCD configuration that the source
            // receives.
            return ConfigurableHlsMediaSource(
                mediaItem,
                hlsDataSourceFactory,
                extractorFactory,
                compositeSequenceableLoaderFactory,
                cmcdConfiguration,
                drmSessionManagerProvider[mediaItem],
                loadErrorHandlingPolicy,
                playlistTrackerFactory.createTracker(
                    hlsDataSourceFactory,
                    loadErrorHandlingPolicy,
                    parserFactory,
                    cmcdConfiguration,
                    downloadExecutorSupplier
                ),
                elapsedRealTimeOffsetMs,
                allowChunklessPreparation,
                metadataType,
                useSessionKeys,
                timestampAdjusterInitializationTimeoutMs,
                downloadExecutorSupplier,
                experimentalFlag
            )
        }

        // Affects only sources created after the call; existing sources keep the value captured in
        // their constructor.
        fun setExperimentalFlag(value: Boolean) {
            experimentalFlag = value
        }
    }
}
