/*
 * Builds the complete MediaSource for one source id each time it receives a DRM session manager
 * provider. It looks up the source and creates its data source factory holder. It then picks a
 * media source factory by source type and applies DRM, subtitle parsing and the load error policy
 * to it. Side-loaded subtitle tracks are merged in, DRM and download-quality listeners are
 * attached on the main handler, the target latency is recorded in the store, and the result is
 * wrapped. The same holder feeds both the main factory and the merged subtitle sources.
 */
package com.bitmovin.player.core.factory3

import android.os.Handler
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.extractor.text.SubtitleParser
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.drm2.ConfigLoadErrorPolicy
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm3.DrmSessionErrorListener
import com.bitmovin.player.core.playback.LiveConfigMapper
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.source2.MediaSourceController
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.tracks.DownloadQualityListener

@OptIn(UnstableApi::class)
internal class DefaultMediaSourceProvider(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val mainHandler: Handler,
    private val sourceProvider: SourceList,
    private val mediaSourceListener: MediaSourceController,
    private val dataSourceFactoryHolderProvider: MediaSourceFactoryProvider,
    private val mediaSourceFactoryProvider: MediaSourceFactories,
    private val subtitleMediaSourceFactory: SubtitleTrackProcessor,
    private val downloadQualityTranslator: DownloadQualityListener,
    private val bitmovinLoadErrorHandlingPolicy: ConfigLoadErrorPolicy,
    private val subtitleParserFactory: SubtitleParser.Factory,
    private val store: SourceStateSource,
    private val bitmovinExoPlayer: PlayerApi,
) : DrmMediaSourceFactory {
    override fun create(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource {
        val source = sourceProvider.getSourceById(sourceId)
        val dataSourceFactoryHolder = dataSourceFactoryHolderProvider.create(source)

        // Source-level live settings are resolved against the player-level ones; the resulting
        // targetLatency drives the store update and the wrapper flag below.
        val liveConfig = LiveConfigMapper.resolveSourceLiveConfig(source.config.liveConfig, playerConfig.liveConfig)

        val mediaSourceFactory: MediaSource.Factory = when (source.config.type) {
            SourceType.Dash -> mediaSourceFactoryProvider.createDash(dataSourceFactoryHolder)
            SourceType.Hls -> mediaSourceFactoryProvider.createHls(dataSourceFactoryHolder)
            SourceType.Smooth -> mediaSourceFactoryProvider.createSmoothStreaming(dataSourceFactoryHolder)
            SourceType.Progressive -> {
                if (source.config.url.startsWith("rtp://")) {
                    createRtpMediaSourceFactory(bitmovinExoPlayer)
                } else {
                    mediaSourceFactoryProvider.createMediaSource(dataSourceFactoryHolder, playerConfig)
                }
            }
        }
        // These settings are applied to whichever factory was chosen and before createMediaSource,
        // so every source type shares the same DRM provider, subtitle parser and error policy.
        mediaSourceFactory.experimentalParseSubtitlesDuringExtraction(playerConfig.tweaksConfig.parseSubtitlesDuringExtraction)
        mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
        mediaSourceFactory.setSubtitleParserFactory(subtitleParserFactory)
        mediaSourceFactory.setLoadErrorHandlingPolicy(bitmovinLoadErrorHandlingPolicy)

        val mainSource = mediaSourceFactory.createMediaSource(source.createMediaItem(playerConfig))
        val mediaSourceWithSubtitles = buildMergedSource(
            mainSource = mainSource,
            subtitleTracks = source.config.subtitleTracks,
            subtitleMediaSourceFactory = subtitleMediaSourceFactory,
            dataSourceFactories = dataSourceFactoryHolder,
            subtitleParserFactory = subtitleParserFactory,
            parseSubtitlesDuringExtraction = playerConfig.tweaksConfig.parseSubtitlesDuringExtraction,
            loadErrorHandlingPolicy = bitmovinLoadErrorHandlingPolicy,
        )

        // Both listeners are called back on mainHandler; DRM session errors are reported through
        // the source's event emitter.
        mediaSourceWithSubtitles.addDrmEventListener(mainHandler, DrmSessionErrorListener(source.eventEmitter))
        mediaSourceWithSubtitles.addEventListener(mainHandler, downloadQualityTranslator)

        // The target latency is dispatched as is, so a source without one stores null.
        store.dispatch(SourceAction.SetLiveEdgeOffsetToRealTime(sourceId, liveConfig.targetLatency))

        // The last argument is true exactly when no target latency is configured.
        return mediaSourceWithSubtitles.createSourceWrapper(
            mediaSourceListener,
            source.config.options,
            liveConfig.targetLatency == null,
        )
    }
}
