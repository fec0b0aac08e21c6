/*
 * Dagger factory that gathers thirteen dependencies and builds a new DefaultMediaSourceProvider
 * from them on every get(). They are the user agent string, player config, an Android Handler, the
 * SourceList, a MediaSourceController, a MediaSourceFactoryProvider, the MediaSourceFactories, a
 * SubtitleTrackProcessor, a DownloadQualityListener, a ConfigLoadErrorPolicy, a
 * SubtitleParser.Factory, a SourceStateSource and the PlayerApi. The providers are stored at
 * construction and resolved only inside get(), so nothing is created before the first request. Of
 * these, the MediaSourceFactoryProvider yields a DataSourceFactoryHolder for a CoreSource, which
 * is the argument the MediaSourceFactories methods take.
 */
package com.bitmovin.player.core.factory3;

import android.os.Handler;

import androidx.media3.extractor.text.SubtitleParser;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.drm2.ConfigLoadErrorPolicy;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.source2.MediaSourceController;
import com.bitmovin.player.core.state.SourceStateSource;
import com.bitmovin.player.core.tracks.DownloadQualityListener;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaSourceFactoryBuilder implements Factory {
    /**
     * Raw Provider fields; what each holds follows the constructor's assignments, not its name.
     */
    private final Provider adsFactory;
    private final Provider cache;
    private final Provider config;
    private final Provider cues;
    private final Provider dataSource;
    private final Provider drmProvider;
    private final Provider handler;
    private final Provider metadata;
    private final Provider playlist;
    private final Provider sourceFactory;
    private final Provider subtitleFactory;
    private final Provider subtitles;
    private final Provider userAgent;

    /**
     * dataSource holds the SourceList, drmProvider the MediaSourceController, sourceFactory the
     * MediaSourceFactoryProvider, and adsFactory the MediaSourceFactories. playlist holds the
     * SubtitleTrackProcessor, metadata the DownloadQualityListener, cues the
     * ConfigLoadErrorPolicy, subtitleFactory the SubtitleParser.Factory, subtitles the SourceStateSource,
     * and cache the PlayerApi.
     */
    private MediaSourceFactoryBuilder(Provider userAgentProvider, Provider playerConfigProvider, Provider handlerProvider, Provider sourceListProvider, Provider sourceControllerProvider, Provider factoryProviderProvider, Provider factoriesProvider, Provider subtitleProcessorProvider, Provider qualityListenerProvider, Provider errorPolicyProvider, Provider subtitleParserFactoryProvider, Provider sessionProvider, Provider playerApiProvider) {
        this.userAgent = userAgentProvider;
        this.config = playerConfigProvider;
        this.handler = handlerProvider;
        this.dataSource = sourceListProvider;
        this.drmProvider = sourceControllerProvider;
        this.sourceFactory = factoryProviderProvider;
        this.adsFactory = factoriesProvider;
        this.playlist = subtitleProcessorProvider;
        this.metadata = qualityListenerProvider;
        this.cues = errorPolicyProvider;
        this.subtitleFactory = subtitleParserFactoryProvider;
        this.subtitles = sessionProvider;
        this.cache = playerApiProvider;
    }

    /**
     * newInstance takes its arguments in the constructor's order, not in field declaration order;
     * get() must pass each field into the matching slot.
     */
    public static DefaultMediaSourceProvider newInstance(String userAgent, PlayerConfig playerConfig, Handler handler, SourceList sourceList, MediaSourceController mediaSourceController, MediaSourceFactoryProvider mediaSourceFactoryProvider, MediaSourceFactories mediaSourceFactories, SubtitleTrackProcessor subtitleTrackProcessor, DownloadQualityListener downloadQualityListener, ConfigLoadErrorPolicy configLoadErrorPolicy, SubtitleParser.Factory subtitleParserFactory, SourceStateSource session2, PlayerApi playerApi) {
        return new DefaultMediaSourceProvider(userAgent, playerConfig, handler, sourceList, mediaSourceController, mediaSourceFactoryProvider, mediaSourceFactories, subtitleTrackProcessor, downloadQualityListener, configLoadErrorPolicy, subtitleParserFactory, session2, playerApi);
    }

    /**
     * create only stores the thirteen providers; none of them is resolved until get() is called.
     */
    public static MediaSourceFactoryBuilder create(Provider userAgentProvider, Provider playerConfigProvider, Provider handlerProvider, Provider sourceListProvider, Provider sourceControllerProvider, Provider factoryProviderProvider, Provider factoriesProvider, Provider subtitleProcessorProvider, Provider qualityListenerProvider, Provider errorPolicyProvider, Provider subtitleParserFactoryProvider, Provider sessionProvider, Provider playerApiProvider) {
        return new MediaSourceFactoryBuilder(userAgentProvider, playerConfigProvider, handlerProvider, sourceListProvider, sourceControllerProvider, factoryProviderProvider, factoriesProvider, subtitleProcessorProvider, qualityListenerProvider, errorPolicyProvider, subtitleParserFactoryProvider, sessionProvider, playerApiProvider);
    }

    @Override
    public DefaultMediaSourceProvider get() {
        // Every call resolves all thirteen providers, casts each (a wrong type throws
        // ClassCastException here) and builds a new DefaultMediaSourceProvider; the userAgent
        // provider must yield a String.
        return newInstance((String) this.userAgent.get(), (PlayerConfig) this.config.get(), (Handler) this.handler.get(), (SourceList) this.dataSource.get(), (MediaSourceController) this.drmProvider.get(), (MediaSourceFactoryProvider) this.sourceFactory.get(), (MediaSourceFactories) this.adsFactory.get(), (SubtitleTrackProcessor) this.playlist.get(), (DownloadQualityListener) this.metadata.get(), (ConfigLoadErrorPolicy) this.cues.get(), (SubtitleParser.Factory) this.subtitleFactory.get(), (SourceStateSource) this.subtitles.get(), (PlayerApi) this.cache.get());
    }
}
