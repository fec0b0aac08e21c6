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
import com.bitmovin.player.core.deficiency.DeficiencyService2;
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
import com.bitmovin.player.core.state.Session2;
import com.bitmovin.player.core.subtitle.ForcedSubtitleSelector;
import com.bitmovin.player.core.subtitle.SubtitleTrackManager;
import com.bitmovin.player.core.subtitle.SubtitleTrackManager2;
import com.bitmovin.player.core.thumbnail.ThumbnailCacheManager;
import com.bitmovin.player.core.live.DurationTracker;
import com.bitmovin.player.core.live.DvrWindowListener;
import com.bitmovin.player.core.tracks.ActivePeriodProcessor;
import com.bitmovin.player.core.tracks.DashPeriodListener;
import com.bitmovin.player.core.tracks.DownloadQualityListener;
import com.bitmovin.player.core.tracks.SourceTracksTracker;
import com.bitmovin.player.core.tracks.TrackSelectionSink;
import com.bitmovin.player.core.source.CompositeCueSchedule;

/**
 * Builds a new PlayerCore from thirty-six dependencies on every get(). Nothing is cached, so each
 * call repeats all thirty-six lookups.
 */
public final class PlayerCoreProvider implements X0.b_2 {
    private final X0.d adManager;
    private final X0.d adStore;
    private final X0.d adapterFactory;
    private final X0.d analyticsReporter;
    private final X0.d audioSettings;
    private final X0.d bufferPolicy;
    private final X0.d cacheManager;
    private final X0.d clock;
    private final X0.d dashAdapter;
    private final X0.d drmSettings;
    private final X0.d errorMapper;
    private final X0.d eventBus;
    private final X0.d hlsAdapter;
    private final X0.d liveConfig;
    private final X0.d manifestParser;
    private final X0.d mediaCodec;
    private final X0.d metadataStore;
    private final X0.d networkClient;
    private final X0.d playbackBuilder;
    private final X0.d playerConfig;
    private final X0.d playerLifecycle;
    private final X0.d playerSettings;
    private final X0.d playlistCache;
    private final X0.d playlistFetcher;
    private final X0.d qualityPolicy;
    private final X0.d renditionStore;
    private final X0.d requestFactory;
    private final X0.d segmentFactory;
    private final X0.d segmentLoader;
    private final X0.d seekPolicy;
    private final X0.d sessionTracker;
    private final X0.d subtitleProvider;
    private final X0.d surfaceHolder;
    private final X0.d thumbnailProvider;
    private final X0.d timeProvider;
    private final X0.d trackProvider;

    /**
     * Arguments are kept strictly by position: provider N must supply parameter N of create. The
     * field names say nothing of the type they hold: adStore yields the DurationTracker, eventBus
     * the MediaSourceController, clock the SourceHandle, errorMapper the RetryAttemptEmitter and
     * surfaceHolder the DashPeriodListener.
     */
    private PlayerCoreProvider(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7, X0.d provider8, X0.d provider9, X0.d provider10, X0.d provider11, X0.d provider12, X0.d provider13, X0.d provider14, X0.d provider15, X0.d provider16, X0.d provider17, X0.d provider18, X0.d provider19, X0.d provider20, X0.d provider21, X0.d provider22, X0.d provider23, X0.d provider24, X0.d provider25, X0.d provider26, X0.d provider27, X0.d provider28, X0.d provider29, X0.d provider30, X0.d provider31, X0.d provider32, X0.d provider33, X0.d provider34, X0.d provider35, X0.d provider36) {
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
        // Arguments are evaluated left to right, so lookups happen in parameter order. A
        // dependency in the wrong slot fails here with ClassCastException rather than at
        // construction, after the earlier lookups have already run.
        return create((PlayerApi) this.playerConfig.get(), (Session2) this.playerSettings.get(), (CastSourceListener) this.trackProvider.get(), (DurationTracker) this.adStore.get(), (MediaSourceController) this.eventBus.get(), (ThumbnailCacheManager) this.mediaCodec.get(), (CompositeCueSchedule) this.sessionTracker.get(), (DrmMediaSourceFactory) this.subtitleProvider.get(), (QualityAdapterFactory) this.analyticsReporter.get(), (DashMetadataTracker) this.drmSettings.get(), (ManagedSource) this.liveConfig.get(), (SourceComponent) this.adapterFactory.get(), (DvrWindowListener) this.adManager.get(), (DrmMetadataStore) this.networkClient.get(), (DrmManagerProvider) this.metadataStore.get(), (CompositeLoaderFactory) this.thumbnailProvider.get(), (AnalyticsReporter) this.timeProvider.get(), (DownloadQualityListener) this.cacheManager.get(), (TrackSelectionSink) this.manifestParser.get(), (SourceTracksTracker) this.bufferPolicy.get(), (RenditionStore) this.seekPolicy.get(), (SubtitleTrackManager) this.qualityPolicy.get(), (SubtitleTrackManager2) this.audioSettings.get(), (ForcedSubtitleSelector) this.renditionStore.get(), (TrackRules) this.segmentFactory.get(), (AudioTrackManager) this.segmentLoader.get(), (AudioTrackController) this.playbackBuilder.get(), (AudioSelectionSyncer) this.playlistFetcher.get(), (AudioQualityTracker) this.playlistCache.get(), (DeficiencyService2) this.dashAdapter.get(), (ActivePeriodProcessor) this.hlsAdapter.get(), (SourceLiveConfig) this.requestFactory.get(), (SourceHandle) this.clock.get(), (RetryAttemptEmitter) this.errorMapper.get(), (DrmPreloader) this.playerLifecycle.get(), (DashPeriodListener) this.surfaceHolder.get());
    }

    /**
     * Passes every argument straight through, in the same order, to PlayerCore's constructor. When
     * adding a dependency, keep the constructor, get() and create aligned.
     */
    public static PlayerCore create(PlayerApi playerApi, Session2 session, CastSourceListener castSourceListener, DurationTracker durationTracker, MediaSourceController mediaSourceController, ThumbnailCacheManager thumbnailCacheManager, CompositeCueSchedule compositeCueSchedule, DrmMediaSourceFactory drmMediaSourceFactory, QualityAdapterFactory qualityAdapterFactory, DashMetadataTracker dashMetadataTracker, ManagedSource managedSource, SourceComponent sourceComponent, DvrWindowListener dvrWindowListener, DrmMetadataStore drmMetadataStore, DrmManagerProvider drmManagerProvider, CompositeLoaderFactory compositeLoaderFactory, AnalyticsReporter analyticsReporter, DownloadQualityListener downloadQualityListener, TrackSelectionSink trackSelectionSink, SourceTracksTracker sourceTracksTracker, RenditionStore renditionStore, SubtitleTrackManager subtitleTrackManager, SubtitleTrackManager2 subtitleTrackManager2, ForcedSubtitleSelector forcedSubtitleSelector, TrackRules trackRules, AudioTrackManager audioTrackManager, AudioTrackController audioTrackController, AudioSelectionSyncer audioSelectionSyncer, AudioQualityTracker audioQualityTracker, DeficiencyService2 deficiencyService, ActivePeriodProcessor activePeriodProcessor, SourceLiveConfig sourceLiveConfig, SourceHandle sourceHandle, RetryAttemptEmitter retryAttemptEmitter, DrmPreloader drmPreloader, DashPeriodListener dashPeriodListener) {
        return new PlayerCore(playerApi, session, castSourceListener, durationTracker, mediaSourceController, thumbnailCacheManager, compositeCueSchedule, drmMediaSourceFactory, qualityAdapterFactory, dashMetadataTracker, managedSource, sourceComponent, dvrWindowListener, drmMetadataStore, drmManagerProvider, compositeLoaderFactory, analyticsReporter, downloadQualityListener, trackSelectionSink, sourceTracksTracker, renditionStore, subtitleTrackManager, subtitleTrackManager2, forcedSubtitleSelector, trackRules, audioTrackManager, audioTrackController, audioSelectionSyncer, audioQualityTracker, deficiencyService, activePeriodProcessor, sourceLiveConfig, sourceHandle, retryAttemptEmitter, drmPreloader, dashPeriodListener);
    }

    /**
     * Argument order must equal the constructor's. Moving one slot here shifts the type that every
     * later field yields.
     */
    public static PlayerCoreProvider createProvider(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6, X0.d provider7, X0.d provider8, X0.d provider9, X0.d provider10, X0.d provider11, X0.d provider12, X0.d provider13, X0.d provider14, X0.d provider15, X0.d provider16, X0.d provider17, X0.d provider18, X0.d provider19, X0.d provider20, X0.d provider21, X0.d provider22, X0.d provider23, X0.d provider24, X0.d provider25, X0.d provider26, X0.d provider27, X0.d provider28, X0.d provider29, X0.d provider30, X0.d provider31, X0.d provider32, X0.d provider33, X0.d provider34, X0.d provider35, X0.d provider36) {
        return new PlayerCoreProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider30, provider31, provider32, provider33, provider34, provider35, provider36);
    }
}
