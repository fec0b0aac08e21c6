/*
 * Turns a DataSourceFactoryHolder into media3 media source factories for Smooth Streaming, DASH,
 * HLS and progressive content. It applies live settings and tweaks from the PlayerConfigService
 * and the resolved SourceLiveConfig. The three streaming factories share one composite loader
 * factory. DASH also gets the base URL exclusion list and a manifest parser that reports warnings
 * through the event emitter. The HLS factory reads master and variant playlists through the
 * holder's separate manifest and variant factories, so it needs a holder built for an HLS source.
 */
package com.bitmovin.player.core.factory3

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.core.dash.CustomDashChunkSource
import com.bitmovin.player.core.dash.source.DashMediaSourceTimeDelegate
import com.bitmovin.player.core.dash2.CustomDashManifestParser
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.hls.BitmovinHlsPlaylistParserFactory
import com.bitmovin.player.core.hls2.ConfigurableHlsMediaSource
import com.bitmovin.player.core.hls2.TypedHlsDataSourceFactory
import com.bitmovin.player.core.hlsplaylist.RetryingPlaylistTracker
import com.bitmovin.player.core.playback.PlayerConfigService
import com.bitmovin.player.core.source.MediaUtils
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.source2.CompositeLoaderFactory
import com.bitmovin.player.core.source2.progressive.MediaSourceWrapperFactory

internal class DefaultMediaSourceFactoryProvider(
    private val configService: PlayerConfigService,
    private val liveConfig: SourceLiveConfig,
    private val bitmovinDashMediaSourceTimeDelegate: DashMediaSourceTimeDelegate,
    private val loaderFactory: CompositeLoaderFactory,
    private val baseUrlExclusionList: BaseUrlExclusionList,
    private val eventEmitter: ObservableListener,
) : MediaSourceFactories {

    @UnstableApi
    override fun createSmoothStreaming(factoryHolder: DataSourceFactoryHolder): SsMediaSource.Factory =
        createExtractorSourceFactory(factoryHolder)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .also { factory ->
                val liveEdgeOffset = configService.config.liveConfig.liveEdgeOffset
                // A negative live edge offset leaves the presentation delay at media3's default;
                // zero or more is converted and applied.
                if (liveEdgeOffset >= 0) {
                    val liveEdgeOffsetMs = TimeConverter.toMillis(liveEdgeOffset)
                    factory.setLivePresentationDelayMs(liveEdgeOffsetMs)
                }
            }

    /**
     * DASH segments are loaded through CustomDashChunkSource over the holder's data factory, not
     * the manifest factory.
     */
    @UnstableApi
    override fun createDash(factoryHolder: DataSourceFactoryHolder): DashMediaSource.Factory =
        createChunkSourceFactory(
            factoryHolder,
            CustomDashChunkSource.CustomDashChunkSourceFactory(factoryHolder.dataDataSourceFactory),
        ).also { factory ->
            val userSetUpdateInterval = configService.config.tweaksConfig.localDynamicDashWindowUpdateInterval
                ?.takeIf { it >= 0 }
                ?.let { MediaUtils.toMillis(it).toInt() }

            // userSetUpdateInterval is null when the tweak is unset or negative. With a target
            // latency, the manifest update interval defaults to 100 ms,
            // setLowLatencyEnabled(false) is called and the custom time delegate is used;
            // otherwise it defaults to 5000 ms. A user value replaces either default.
            if (liveConfig.targetLatency != null) {
                factory.setLowLatencyEnabled(false)
                factory.setUpdateIntervalMs(userSetUpdateInterval ?: 100)
                factory.setTimeDelegate(bitmovinDashMediaSourceTimeDelegate)
            } else {
                factory.setUpdateIntervalMs(userSetUpdateInterval ?: 5000)
            }

            // Parser warnings surface on the source's event emitter as SourceEvent.Warning.
            factory.setManifestParser(
                CustomDashManifestParser { code, message ->
                    eventEmitter.emit(SourceEvent.Warning(code, message))
                },
            )
            factory.setCompositeSequenceableLoaderFactory(loaderFactory)
            factory.setBaseUrlExclusionList(baseUrlExclusionList)
        }

    @UnstableApi
    override fun createHls(
        factoryHolder: DataSourceFactoryHolder,
    ): HlsMediaSource.Factory =
        ConfigurableHlsMediaSource.MediaSourceFactory(
            TypedHlsDataSourceFactory(factoryHolder.dataDataSourceFactory),
        ).apply {
            // Set inside apply on the concrete ConfigurableHlsMediaSource factory, before the
            // chain continues through setters.
            setExperimentalFlag(configService.config.tweaksConfig.assumeEmsgMetadataForHlsChunklessPreparations)
        }.setExtractorFactory(createLoadErrorPolicy(configService.config.tweaksConfig.useFiletypeExtractorFallbackForHls))
            .setAllowChunklessPreparation(configService.config.tweaksConfig.allowChunklessPreparationForHls)
            .setCompositeSequenceableLoaderFactory(loaderFactory)
            .setPlaylistTrackerFactory { _, loadErrorHandlingPolicy, playlistParserFactory, cmcdConfiguration, supplier ->
                // Master and variant playlists are loaded through their own data source factories
                val manifestDataSource = DefaultHlsDataSourceFactory(factoryHolder.manifestDataSourceFactory)
                // Requires the holder to carry a variant factory, as holders for HLS sources do; a
                // null here throws. The lambda runs only when the media source asks for its
                // playlist tracker.
                val variantDataSource = DefaultHlsDataSourceFactory(factoryHolder.variantDataSourceFactory!!)

                // The tracker gets master and variant playlist data sources separately, so each
                // request type reaches the HTTP layer tagged by its own factory.
                RetryingPlaylistTracker(
                    manifestDataSource,
                    variantDataSource,
                    loadErrorHandlingPolicy,
                    playlistParserFactory,
                    cmcdConfiguration,
                    supplier,
                )
            }
            .setPlaylistParserFactory(BitmovinHlsPlaylistParserFactory())

    /**
     * Progressive sources use only the holder's data factory; the manifest and variant factories
     * play no part here.
     */
    @OptIn(UnstableApi::class)
    override fun createMediaSource(
        factoryHolder: DataSourceFactoryHolder,
        playerConfig: PlayerConfig,
    ): MediaSourceWrapperFactory = MediaSourceWrapperFactory(
        factoryHolder.dataDataSourceFactory,
        playerConfig,
    )
}
