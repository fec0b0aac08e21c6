/*
 * Builds PlayerCore instances for Dagger from thirty-six Providers. createProvider stores them by
 * position; get() reads each once and casts it to the parameter type of create, and create passes
 * the values straight to the PlayerCore constructor. Provider N of createProvider becomes argument
 * N of create, and the constructor receives them in that same order; the field comments give the
 * type each one supplies. Nothing is cached here, so each get() builds a new PlayerCore from
 * whatever its providers return at that moment.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.core.analytics.AnalyticsReporter;
import com.bitmovin.player.core.audio.AudioSelectionSyncer;
import com.bitmovin.player.core.audio.AudioTrackController;
import com.bitmovin.player.core.audio.AudioTrackManager;
import com.bitmovin.player.core.audio.TrackRules;
import com.bitmovin.player.core.audio2.AudioQualityTracker;
import com.bitmovin.player.core.cast.CastSourceListener;
import com.bitmovin.player.core.hls.daterange.SourceComponent;
import com.bitmovin.player.core.metadata.DashMetadataTracker;
import com.bitmovin.player.core.metadata.ManagedSource;
import com.bitmovin.player.core.deficiency.SourceDeficiencyService;
import com.bitmovin.player.core.drm.DrmMetadataStore;
import com.bitmovin.player.core.drm.DrmPreloader;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.handle.SourceHandle;
import com.bitmovin.player.core.source2.CompositeLoaderFactory;
import com.bitmovin.player.core.source2.DrmManagerProvider;
import com.bitmovin.player.core.source2.MediaSourceController;
import com.bitmovin.player.core.factory3.DrmMediaSourceFactory;
import com.bitmovin.player.core.quality.QualityAdapterFactory;
import com.bitmovin.player.core.quality.RenditionStore;
import com.bitmovin.player.core.retry.RetryAttemptEmitter;
import com.bitmovin.player.core.state.SourceStateSource;
import com.bitmovin.player.core.subtitle.ForcedSubtitleSelector;
import com.bitmovin.player.core.subtitle.SubtitleTrackManager;
import com.bitmovin.player.core.subtitle.SubtitleTrackChangeEmitter;
import com.bitmovin.player.core.thumbnail.ThumbnailCacheManager;
import com.bitmovin.player.core.live.DurationTracker;
import com.bitmovin.player.core.live.DvrWindowListener;
import com.bitmovin.player.core.tracks.ActivePeriodProcessor;
import com.bitmovin.player.core.tracks.DashPeriodListener;
import com.bitmovin.player.core.tracks.DownloadQualityListener;
import com.bitmovin.player.core.tracks.SourceTracksTracker;
import com.bitmovin.player.core.tracks.TrackSelectionSink;
import com.bitmovin.player.core.source.CompositeCueSchedule;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerCoreProvider implements Factory {
    /**
     * Yields the DvrWindowListener for argument 13 of create and the constructor.
     */
    private final Provider adManager;
    /**
     * Yields the DurationTracker for argument 4 of create and the constructor.
     */
    private final Provider adStore;
    /**
     * Yields the SourceComponent for argument 12 of create and the constructor.
     */
    private final Provider adapterFactory;
    /**
     * Yields the QualityAdapterFactory for argument 9 of create and the constructor.
     */
    private final Provider analyticsReporter;
    /**
     * Yields the SubtitleTrackChangeEmitter for argument 23 of create and the constructor.
     */
    private final Provider audioSettings;
    /**
     * Yields the SourceTracksTracker for argument 20 of create and the constructor.
     */
    private final Provider bufferPolicy;
    /**
     * Yields the DownloadQualityListener for argument 18 of create and the constructor.
     */
    private final Provider cacheManager;
    /**
     * Yields the SourceHandle for argument 33 of create and the constructor.
     */
    private final Provider clock;
    /**
     * Yields the SourceDeficiencyService for argument 30 of create and the constructor.
     */
    private final Provider dashAdapter;
    /**
     * Yields the DashMetadataTracker for argument 10 of create and the constructor.
     */
    private final Provider drmSettings;
    /**
     * Yields the RetryAttemptEmitter for argument 34 of create and the constructor.
     */
    private final Provider errorMapper;
    /**
     * Yields the MediaSourceController for argument 5 of create and the constructor.
     */
    private final Provider eventBus;
    /**
     * Yields the ActivePeriodProcessor for argument 31 of create and the constructor.
     */
    private final Provider hlsAdapter;
    /**
     * Yields the ManagedSource for argument 11 of create and the constructor.
     */
    private final Provider liveConfig;
    /**
     * Yields the TrackSelectionSink for argument 19 of create and the constructor.
     */
    private final Provider manifestParser;
    /**
     * Yields the ThumbnailCacheManager for argument 6 of create and the constructor.
     */
    private final Provider mediaCodec;
    /**
     * Yields the DrmManagerProvider for argument 15 of create and the constructor.
     */
    private final Provider metadataStore;
    /**
     * Yields the DrmMetadataStore for argument 14 of create and the constructor.
     */
    private final Provider networkClient;
    /**
     * Yields the AudioTrackController for argument 27 of create and the constructor.
     */
    private final Provider playbackBuilder;
    /**
     * Yields the PlayerApi for argument 1 of create and the constructor.
     */
    private final Provider playerConfig;
    /**
     * Yields the DrmPreloader for argument 35 of create and the constructor.
     */
    private final Provider playerLifecycle;
    /**
     * Yields the SourceStateSource for argument 2 of create and the constructor.
     */
    private final Provider playerSettings;
    /**
     * Yields the AudioQualityTracker for argument 29 of create and the constructor.
     */
    private final Provider playlistCache;
    /**
     * Yields the AudioSelectionSyncer for argument 28 of create and the constructor.
     */
    private final Provider playlistFetcher;
    /**
     * Yields the SubtitleTrackManager for argument 22 of create and the constructor.
     */
    private final Provider qualityPolicy;
    /**
     * Yields the ForcedSubtitleSelector for argument 24 of create and the constructor.
     */
    private final Provider renditionStore;
    /**
     * Yields the SourceLiveConfig for argument 32 of create and the constructor.
     */
    private final Provider requestFactory;
    /**
     * Yields the TrackRules for argument 25 of create and the constructor.
     */
    private final Provider segmentFactory;
    /**
     * Yields the AudioTrackManager for argument 26 of create and the constructor.
     */
    private final Provider segmentLoader;
    /**
     * Yields the RenditionStore for argument 21 of create and the constructor.
     */
    private final Provider seekPolicy;
    /**
     * Yields the CompositeCueSchedule for argument 7 of create and the constructor.
     */
    private final Provider sessionTracker;
    /**
     * Yields the DrmMediaSourceFactory for argument 8 of create and the constructor.
     */
    private final Provider subtitleProvider;
    /**
     * Yields the DashPeriodListener for argument 36, the last of create and the constructor.
     */
    private final Provider surfaceHolder;
    /**
     * Yields the CompositeLoaderFactory for argument 16 of create and the constructor.
     */
    private final Provider thumbnailProvider;
    /**
     * Yields the AnalyticsReporter for argument 17 of create and the constructor.
     */
    private final Provider timeProvider;
    /**
     * Yields the CastSourceListener for argument 3 of create and the constructor.
     */
    private final Provider trackProvider;

    private PlayerCoreProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20, Provider provider21, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider30, Provider provider31, Provider provider32, Provider provider33, Provider provider34, Provider provider35, Provider provider36) {
        this.playerConfig = provider;
        this.playerSettings = provider2;
        this.trackProvider = provider3;
        this.adStore = provider4;
        this.eventBus = provider5;
        this.mediaCodec = provider6;
        this.sessionTracker = provider7;
        this.subtitleProvider = provider8;
        this.analyticsReporter = provider9;
        this.drmSettings = provider10;
        this.liveConfig = provider11;
        this.adapterFactory = provider12;
        this.adManager = provider13;
        this.networkClient = provider14;
        this.metadataStore = provider15;
        this.thumbnailProvider = provider16;
        this.timeProvider = provider17;
        this.cacheManager = provider18;
        this.manifestParser = provider19;
        this.bufferPolicy = provider20;
        this.seekPolicy = provider21;
        this.qualityPolicy = provider22;
        this.audioSettings = provider23;
        this.renditionStore = provider24;
        this.segmentFactory = provider25;
        this.segmentLoader = provider26;
        this.playbackBuilder = provider27;
        this.playlistFetcher = provider28;
        this.playlistCache = provider29;
        this.dashAdapter = provider30;
        this.hlsAdapter = provider31;
        this.requestFactory = provider32;
        this.clock = provider33;
        this.errorMapper = provider34;
        this.playerLifecycle = provider35;
        this.surfaceHolder = provider36;
    }

    @Override
    public PlayerCore get() {
        // Arguments are evaluated left to right, so the providers are asked in argument order; a
        // provider that yields another type throws ClassCastException here and no PlayerCore is
        // built.
        return create((PlayerApi) this.playerConfig.get(), (SourceStateSource) this.playerSettings.get(), (CastSourceListener) this.trackProvider.get(), (DurationTracker) this.adStore.get(), (MediaSourceController) this.eventBus.get(), (ThumbnailCacheManager) this.mediaCodec.get(), (CompositeCueSchedule) this.sessionTracker.get(), (DrmMediaSourceFactory) this.subtitleProvider.get(), (QualityAdapterFactory) this.analyticsReporter.get(), (DashMetadataTracker) this.drmSettings.get(), (ManagedSource) this.liveConfig.get(), (SourceComponent) this.adapterFactory.get(), (DvrWindowListener) this.adManager.get(), (DrmMetadataStore) this.networkClient.get(), (DrmManagerProvider) this.metadataStore.get(), (CompositeLoaderFactory) this.thumbnailProvider.get(), (AnalyticsReporter) this.timeProvider.get(), (DownloadQualityListener) this.cacheManager.get(), (TrackSelectionSink) this.manifestParser.get(), (SourceTracksTracker) this.bufferPolicy.get(), (RenditionStore) this.seekPolicy.get(), (SubtitleTrackManager) this.qualityPolicy.get(), (SubtitleTrackChangeEmitter) this.audioSettings.get(), (ForcedSubtitleSelector) this.renditionStore.get(), (TrackRules) this.segmentFactory.get(), (AudioTrackManager) this.segmentLoader.get(), (AudioTrackController) this.playbackBuilder.get(), (AudioSelectionSyncer) this.playlistFetcher.get(), (AudioQualityTracker) this.playlistCache.get(), (SourceDeficiencyService) this.dashAdapter.get(), (ActivePeriodProcessor) this.hlsAdapter.get(), (SourceLiveConfig) this.requestFactory.get(), (SourceHandle) this.clock.get(), (RetryAttemptEmitter) this.errorMapper.get(), (DrmPreloader) this.playerLifecycle.get(), (DashPeriodListener) this.surfaceHolder.get());
    }

    /**
     * Every value is passed by position, including the SourceStateSource named session and the
     * neighbouring subtitleTrackManager (SubtitleTrackManager) and subtitleTrackManager2
     * (SubtitleTrackChangeEmitter); any reordering here must be matched in get() and in the
     * constructor call.
     */
    public static PlayerCore create(PlayerApi playerApi, SourceStateSource session, CastSourceListener castSourceListener, DurationTracker durationTracker, MediaSourceController mediaSourceController, ThumbnailCacheManager thumbnailCacheManager, CompositeCueSchedule compositeCueSchedule, DrmMediaSourceFactory drmMediaSourceFactory, QualityAdapterFactory qualityAdapterFactory, DashMetadataTracker dashMetadataTracker, ManagedSource managedSource, SourceComponent sourceComponent, DvrWindowListener dvrWindowListener, DrmMetadataStore drmMetadataStore, DrmManagerProvider drmManagerProvider, CompositeLoaderFactory compositeLoaderFactory, AnalyticsReporter analyticsReporter, DownloadQualityListener downloadQualityListener, TrackSelectionSink trackSelectionSink, SourceTracksTracker sourceTracksTracker, RenditionStore renditionStore, SubtitleTrackManager subtitleTrackManager, SubtitleTrackChangeEmitter subtitleTrackManager2, ForcedSubtitleSelector forcedSubtitleSelector, TrackRules trackRules, AudioTrackManager audioTrackManager, AudioTrackController audioTrackController, AudioSelectionSyncer audioSelectionSyncer, AudioQualityTracker audioQualityTracker, SourceDeficiencyService deficiencyService, ActivePeriodProcessor activePeriodProcessor, SourceLiveConfig sourceLiveConfig, SourceHandle sourceHandle, RetryAttemptEmitter retryAttemptEmitter, DrmPreloader drmPreloader, DashPeriodListener dashPeriodListener) {
        return new PlayerCore(playerApi, session, castSourceListener, durationTracker, mediaSourceController, thumbnailCacheManager, compositeCueSchedule, drmMediaSourceFactory, qualityAdapterFactory, dashMetadataTracker, managedSource, sourceComponent, dvrWindowListener, drmMetadataStore, drmManagerProvider, compositeLoaderFactory, analyticsReporter, downloadQualityListener, trackSelectionSink, sourceTracksTracker, renditionStore, subtitleTrackManager, subtitleTrackManager2, forcedSubtitleSelector, trackRules, audioTrackManager, audioTrackController, audioSelectionSyncer, audioQualityTracker, deficiencyService, activePeriodProcessor, sourceLiveConfig, sourceHandle, retryAttemptEmitter, drmPreloader, dashPeriodListener);
    }

    public static PlayerCoreProvider createProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20, Provider provider21, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider30, Provider provider31, Provider provider32, Provider provider33, Provider provider34, Provider provider35, Provider provider36) {
        return new PlayerCoreProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider30, provider31, provider32, provider33, provider34, provider35, provider36);
    }
}
