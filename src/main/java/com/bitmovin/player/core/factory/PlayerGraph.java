/*
 * Wires a player's objects into nested Dagger scopes: one PlayerScope per player, a PlaylistScope
 * per playlist created from it, a SourceScope per source in a playlist, and a SessionScope per ad
 * session. Each scope's constructor fills its provider fields through private init methods that
 * must run in a fixed order, because factory calls read fields assigned before them, and a field
 * read too early is still null. Most providers are wrapped in DoubleCheck, so within one scope
 * instance each object is created on the first get() and then reused. Child scopes keep references
 * to their parents and pass the parents' provider fields into their own factories, so player-level
 * objects are shared by every playlist, source and session beneath that player. The entry point is
 * newPlayerFactory(), whose factory checks its inputs and returns a PlayerScope exposing the
 * Player and the next scope's factory.
 */
package com.bitmovin.player.core.factory;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.abr.AbrConfigFactory;
import com.bitmovin.player.core.abr.AbrControllerFactory;
import com.bitmovin.player.core.abr.AbrNetworkFactory;
import com.bitmovin.player.core.abr.AbrSettingsFactory;
import com.bitmovin.player.core.adaptation.AdaptationFactory;
import com.bitmovin.player.core.adinsertion.AdInsertionConfigFactory;
import com.bitmovin.player.core.adinsertion.AdInsertionFactory;
import com.bitmovin.player.core.advertising.AdClockFactory;
import com.bitmovin.player.core.advertising.AdEventsFactory;
import com.bitmovin.player.core.advertising.AdManagerFactory;
import com.bitmovin.player.core.advertising.AdPlayerControllerFactory;
import com.bitmovin.player.core.advertising.AdPlayerFactory;
import com.bitmovin.player.core.advertising.AdProgressFactory;
import com.bitmovin.player.core.advertising.AdResourceFactory;
import com.bitmovin.player.core.advertising.AdScheduleFactory;
import com.bitmovin.player.core.advertising.AdSessionHandler;
import com.bitmovin.player.core.advertising.AdSessionHandlerFactory;
import com.bitmovin.player.core.advertising.AdSessionStateFactory;
import com.bitmovin.player.core.advertising.AdStateFactory;
import com.bitmovin.player.core.advertising.AdTimingFactory;
import com.bitmovin.player.core.analytics.AnalyticsCollectorFactory;
import com.bitmovin.player.core.api.PlayerFactory;
import com.bitmovin.player.core.audio.AudioConfigFactory;
import com.bitmovin.player.core.audio.AudioQualityFactory;
import com.bitmovin.player.core.audio.AudioServiceFactory;
import com.bitmovin.player.core.audio.AudioStateFactory;
import com.bitmovin.player.core.audio.AudioTrackFactory;
import com.bitmovin.player.core.audio.AudioTrackServiceFactory;
import com.bitmovin.player.core.audio.RemoteAudioFactory;
import com.bitmovin.player.core.audiofocus.AudioFocusFactory;
import com.bitmovin.player.core.bandwidth.BandwidthEstimatorFactory;
import com.bitmovin.player.core.bandwidth.BandwidthMeterServiceFactory;
import com.bitmovin.player.core.bandwidth.BandwidthSamplerFactory;
import com.bitmovin.player.core.bandwidth.BandwidthSettingsFactory;
import com.bitmovin.player.core.bitrate.BitrateEstimatorFactory;
import com.bitmovin.player.core.buffer.BufferControllerFactory;
import com.bitmovin.player.core.buffer.BufferServiceFactory;
import com.bitmovin.player.core.buffer.BufferSettingsFactory;
import com.bitmovin.player.core.buffer.SourceBufferFactory;
import com.bitmovin.player.core.cast.CastAvailabilityFactory;
import com.bitmovin.player.core.cast.CastLoaderFactory;
import com.bitmovin.player.core.cast.CastOptionsFactory;
import com.bitmovin.player.core.cast.CastSettingsFactory;
import com.bitmovin.player.core.compatibility.CompatibilityCheckerFactory;
import com.bitmovin.player.core.coroutines.ExoDispatcherFactory;
import com.bitmovin.player.core.coroutines.PlaylistCoroutineScopeFactory;
import com.bitmovin.player.core.coroutines.SourceCoroutineScopeFactory;
import com.bitmovin.player.core.device.DeviceCapabilitiesFactory;
import com.bitmovin.player.core.device.DeviceInfoFactory;
import com.bitmovin.player.core.device.DeviceServiceFactory;
import com.bitmovin.player.core.device.SourceCapabilitiesFactory;
import com.bitmovin.player.core.di.AdBreakHandlerFactory;
import com.bitmovin.player.core.di.AdDisplayFactory;
import com.bitmovin.player.core.di.AdEventRelayFactory;
import com.bitmovin.player.core.di.AdLoaderSettingsFactory;
import com.bitmovin.player.core.di.AdQueueFactory;
import com.bitmovin.player.core.di.AdSchedulePolicyFactory;
import com.bitmovin.player.core.di.AdSessionConfigFactory;
import com.bitmovin.player.core.di.AdSessionControllerFactory;
import com.bitmovin.player.core.di.AdSettingsFactory;
import com.bitmovin.player.core.di.AdTimerFactory;
import com.bitmovin.player.core.di.AndroidModule;
import com.bitmovin.player.core.di.AudioFilterFactory;
import com.bitmovin.player.core.di.AudioManagerFactory;
import com.bitmovin.player.core.di.CastContextFactory;
import com.bitmovin.player.core.di.CastPlaybackServiceFactory;
import com.bitmovin.player.core.di.ClientFactory;
import com.bitmovin.player.core.di.ClientModule;
import com.bitmovin.player.core.di.ConnectivityManagerFactory;
import com.bitmovin.player.core.di.CoroutineScopeFactory;
import com.bitmovin.player.core.di.DispatcherFactory;
import com.bitmovin.player.core.di.Id3SettingsFactory;
import com.bitmovin.player.core.di.LooperFactory;
import com.bitmovin.player.core.dispatch.MainHandlerFactory;
import com.bitmovin.player.core.di.ManifestLoaderFactory;
import com.bitmovin.player.core.di.ManifestParserFactory;
import com.bitmovin.player.core.di.ManifestRepositoryFactory;
import com.bitmovin.player.core.di.ParserConfigFactory;
import com.bitmovin.player.core.di.PlaybackServiceFactory;
import com.bitmovin.player.core.di.PlaylistSettingsFactory;
import com.bitmovin.player.core.di.SharedStoreFactory;
import com.bitmovin.player.core.di.SourceEventEmitterFactory;
import com.bitmovin.player.core.di.StoreConfigFactory;
import com.bitmovin.player.core.di.StoreModule;
import com.bitmovin.player.core.di.ThumbnailFilterFactory;
import com.bitmovin.player.core.di.TimelineSettingsFactory;
import com.bitmovin.player.core.di.TrackFilterFactory;
import com.bitmovin.player.core.di.TrackingConfigFactory;
import com.bitmovin.player.core.di.UserAgentFactory;
import com.bitmovin.player.core.di.VideoFilterFactory;
import com.bitmovin.player.core.download.DownloadServiceFactory;
import com.bitmovin.player.core.download.DownloaderFactory;
import com.bitmovin.player.core.dispatch.ChangeListener;
import com.bitmovin.player.core.event.EventDispatcherFactory;
import com.bitmovin.player.core.event.EventEmitterFactory;
import com.bitmovin.player.core.exoplayer.BandwidthMeterFactory;
import com.bitmovin.player.core.drm2.ExoPlayerConfig;
import com.bitmovin.player.core.exoplayer.ExoPlayerFactory;
import com.bitmovin.player.core.exoplayer.PlaybackThreadFactory;
import com.bitmovin.player.core.exoplayer.TrackSelectorFactory;
import com.bitmovin.player.core.hls.HlsConfigFactory;
import com.bitmovin.player.core.hls.HlsMediaSourceFactory;
import com.bitmovin.player.core.hls.HlsPlaylistFactory;
import com.bitmovin.player.core.hls.HlsServiceFactory;
import com.bitmovin.player.core.http.CacheFactory;
import com.bitmovin.player.core.http.CacheProviderFactory;
import com.bitmovin.player.core.http.DataSourceListenerFactory;
import com.bitmovin.player.core.http.DataSourceListenerProviderFactory;
import com.bitmovin.player.core.http.HttpConfigFactory;
import com.bitmovin.player.core.http.HttpConfigProviderFactory;
import com.bitmovin.player.core.http.HttpDataSourceFactoryFactory;
import com.bitmovin.player.core.http.RequestHeadersFactory;
import com.bitmovin.player.core.http.RequestHeadersProviderFactory;
import com.bitmovin.player.core.http.RequestInterceptorFactory;
import com.bitmovin.player.core.http.RequestLoggerFactory;
import com.bitmovin.player.core.http.ResponseHandlerFactory;
import com.bitmovin.player.core.http.ResponseHandlerProviderFactory;
import com.bitmovin.player.core.http.UrlRewriterFactory;
import com.bitmovin.player.core.id3.Id3DecoderFactory;
import com.bitmovin.player.core.id3.Id3ServiceFactory;
import com.bitmovin.player.core.license.LicensingFactory;
import com.bitmovin.player.core.lifecycle.LifecycleObserverFactory;
import com.bitmovin.player.core.lifecycle.LifecycleRegistryFactory;
import com.bitmovin.player.core.loading.LiveLoaderFactory;
import com.bitmovin.player.core.loading.LoadControlFactory;
import com.bitmovin.player.core.loading.LoadErrorPolicyFactory;
import com.bitmovin.player.core.http.LoaderFactory;
import com.bitmovin.player.core.loading.SourceLoaderFactory;
import com.bitmovin.player.core.manifest.ManifestConfigFactory;
import com.bitmovin.player.core.manifest.ManifestEventsFactory;
import com.bitmovin.player.core.manifest.ManifestParserSettingsFactory;
import com.bitmovin.player.core.manifest.ManifestRefreshFactory;
import com.bitmovin.player.core.manifest.ManifestSegmentFactory;
import com.bitmovin.player.core.manifest.ManifestServiceFactory;
import com.bitmovin.player.core.manifest.ManifestStateFactory;
import com.bitmovin.player.core.manifest.ManifestTrackFactory;
import com.bitmovin.player.core.manifest.ManifestTrackServiceFactory;
import com.bitmovin.player.core.manifest.ManifestUpdaterFactory;
import com.bitmovin.player.core.media.MediaSettingsFactory;
import com.bitmovin.player.core.media.MediaSourceBuilderFactory;
import com.bitmovin.player.core.media.MediaTrackFactory;
import com.bitmovin.player.core.metrics.BandwidthMetricsFactory;
import com.bitmovin.player.core.metrics.MetricsReporterFactory;
import com.bitmovin.player.core.metrics.MetricsStoreFactory;
import com.bitmovin.player.core.metrics.PlaylistMetricsFactory;
import com.bitmovin.player.core.metrics.SourceBandwidthFactory;
import com.bitmovin.player.core.metrics.SourceBandwidthReporterFactory;
import com.bitmovin.player.core.metrics.SourceMetricsCollectorFactory;
import com.bitmovin.player.core.metrics.SourceMetricsFactory;
import com.bitmovin.player.core.network.NetworkClientFactory;
import com.bitmovin.player.core.network.NetworkConfigFactory;
import com.bitmovin.player.core.network.NetworkMonitorFactory;
import com.bitmovin.player.core.network.NetworkStateFactory;
import com.bitmovin.player.core.parser.ParserFactory;
import com.bitmovin.player.core.persistence.StorageFactory;
import com.bitmovin.player.core.cast.CastPlaybackFactory;
import com.bitmovin.player.core.playback.ConfigServiceFactory;
import com.bitmovin.player.core.playback.DeviceSupportFactory;
import com.bitmovin.player.core.playback.ExoPlayerConfigHolder;
import com.bitmovin.player.core.playback.PlaybackConfigFactory;
import com.bitmovin.player.core.live.PlaybackControllerFactory;
import com.bitmovin.player.core.playback.PlaybackEventsFactory;
import com.bitmovin.player.core.playback.PlaybackParametersFactory;
import com.bitmovin.player.core.playback.PlaybackStateFactory;
import com.bitmovin.player.core.playback.PlaybackSwitcherFactory;
import com.bitmovin.player.core.playback.PlaybackTimelineFactory;
import com.bitmovin.player.core.playback.PlayerControllerFactory;
import com.bitmovin.player.core.playback.PlayheadFactory;
import com.bitmovin.player.core.playback.PlayheadObserverFactory;
import com.bitmovin.player.core.playback.PlayheadServiceFactory;
import com.bitmovin.player.core.playback.PlaylistController;
import com.bitmovin.player.core.playback.PlaylistControllerFactory;
import com.bitmovin.player.core.playback.PlaylistLoaderFactory;
import com.bitmovin.player.core.playback.PlaylistService;
import com.bitmovin.player.core.playback.PlaylistServiceFactory;
import com.bitmovin.player.core.playback.PlaylistStateFactory;
import com.bitmovin.player.core.playback.RemotePlayerControllerFactory;
import com.bitmovin.player.core.playback.ScopeLifecycleFactory;
import com.bitmovin.player.core.playback.SourceController;
import com.bitmovin.player.core.playback.SourceControllerFactory;
import com.bitmovin.player.core.playback.SourceStateFactory;
import com.bitmovin.player.core.position.ExoPositionFactory;
import com.bitmovin.player.core.position.LiveEdgeFactory;
import com.bitmovin.player.core.position.PositionMetricsFactory;
import com.bitmovin.player.core.position.PositionServiceFactory;
import com.bitmovin.player.core.position.PositionTrackerFactory;
import com.bitmovin.player.core.position.RemotePositionFactory;
import com.bitmovin.player.core.position.RemoteTimeFactory;
import com.bitmovin.player.core.position.SeekServiceFactory;
import com.bitmovin.player.core.position.SourcePositionFactory;
import com.bitmovin.player.core.position.SourceTimeFactory;
import com.bitmovin.player.core.position.StallDetectorFactory;
import com.bitmovin.player.core.position.TimeShiftFactory;
import com.bitmovin.player.core.position.TimeShiftServiceFactory;
import com.bitmovin.player.core.preference.PreferenceSettingsFactory;
import com.bitmovin.player.core.prefetch.PrefetcherFactory;
import com.bitmovin.player.core.quality.QualityEventsFactory;
import com.bitmovin.player.core.quality.QualityMonitorFactory;
import com.bitmovin.player.core.remoting.MediaInfoMapperFactory;
import com.bitmovin.player.core.remoting.MediaInfoMapperProviderFactory;
import com.bitmovin.player.core.remoting.MediaQueueItemMapperFactory;
import com.bitmovin.player.core.remoting.MediaQueueItemMapperProviderFactory;
import com.bitmovin.player.core.remoting.RemoteControlFactory;
import com.bitmovin.player.core.remoting.RemoteDispatcherFactory;
import com.bitmovin.player.core.remoting.RemoteEventsFactory;
import com.bitmovin.player.core.remoting.RemoteListenerFactory;
import com.bitmovin.player.core.remoting.RemoteMediaClientFactory;
import com.bitmovin.player.core.remoting.RemotePlayerFactory;
import com.bitmovin.player.core.remoting.RemotePlaylistFactory;
import com.bitmovin.player.core.remoting.RemoteQueueFactory;
import com.bitmovin.player.core.remoting.RemoteScopeFactory;
import com.bitmovin.player.core.remoting.RemoteScopeProviderFactory;
import com.bitmovin.player.core.remoting.RemoteSessionManagerFactory;
import com.bitmovin.player.core.remoting.RemoteSpeedFactory;
import com.bitmovin.player.core.remoting.RemoteStateFactory;
import com.bitmovin.player.core.remoting.RemoteSwitcherFactory;
import com.bitmovin.player.core.remoting.RemoteViewFactory;
import com.bitmovin.player.core.remoting.RemoteVolumeFactory;
import com.bitmovin.player.core.resource.BackoffFactory;
import com.bitmovin.player.core.resource.RequestRetryFactory;
import com.bitmovin.player.core.resource.ResourceLoaderFactory;
import com.bitmovin.player.core.resource.ResourceQueueFactory;
import com.bitmovin.player.core.resource.ResourceRequestFactory;
import com.bitmovin.player.core.resource.ResourceSchedulerFactory;
import com.bitmovin.player.core.resource.ResourceServiceFactory;
import com.bitmovin.player.core.retry.LoadRetryFactory;
import com.bitmovin.player.core.scheduling.SchedulerFactory;
import com.bitmovin.player.core.scheduling.TaskRunnerFactory;
import com.bitmovin.player.core.scheduling.TaskRunnerProviderFactory;
import com.bitmovin.player.core.segment.RemoteSegmentFactory;
import com.bitmovin.player.core.segment.SegmentConfigFactory;
import com.bitmovin.player.core.segment.SegmentEventsFactory;
import com.bitmovin.player.core.segment.SegmentLoaderFactory;
import com.bitmovin.player.core.segment.SegmentSettingsFactory;
import com.bitmovin.player.core.segment.SegmentTrackerFactory;
import com.bitmovin.player.core.store.PlaylistStoreFactory;
import com.bitmovin.player.core.store.SourceStoreConfigFactory;
import com.bitmovin.player.core.store.SourceStoreFactory;
import com.bitmovin.player.core.di.StoreFactory;
import com.bitmovin.player.core.store.StoreRegistryFactory;
import com.bitmovin.player.core.subtitle.RemoteSubtitleFactory;
import com.bitmovin.player.core.subtitle.SubtitleConfigFactory;
import com.bitmovin.player.core.subtitle.SubtitleServiceFactory;
import com.bitmovin.player.core.subtitle.SubtitleStateFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailLoaderFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailServiceFactory;
import com.bitmovin.player.core.thumbnail.ThumbnailTrackFactory;
import com.bitmovin.player.core.time.ClockFactory;
import com.bitmovin.player.core.time.TimeServiceFactory;
import com.bitmovin.player.core.timeline.TimelineClockFactory;
import com.bitmovin.player.core.timeline.TimelineMapperFactory;
import com.bitmovin.player.core.tracking.PlaylistTrackingFactory;
import com.bitmovin.player.core.tracking.TrackingClientFactory;
import com.bitmovin.player.core.tracking.TrackingServiceFactory;
import com.bitmovin.player.core.tracking.TrackingSettingsFactory;
import com.bitmovin.player.core.ui.UiControllerFactory;
import com.bitmovin.player.core.video.RemoteVideoFactory;
import com.bitmovin.player.core.video.VideoConfigFactory;
import com.bitmovin.player.core.video.VideoQualityFactory;
import com.bitmovin.player.core.video.VideoQualityServiceFactory;
import com.bitmovin.player.core.video.VideoRendererFactory;
import com.bitmovin.player.core.video.VideoTrackFactory;
import com.bitmovin.player.core.view.ViewControllerFactory;
import com.bitmovin.player.core.view.ViewEventsFactory;
import com.bitmovin.player.core.view.ViewStateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Dependency graph for the player, playlist, source and session scopes.
 */
public abstract class PlayerGraph {
    /**
     * Returns a new PlayerFactoryImpl on each call. The factory has no fields, so all instances
     * behave the same, and each createPlayer call on any of them builds an independent PlayerScope
     * with its own cached objects.
     */
    public static PlayerScopeApi.PlayerScopeFactory newPlayerFactory() {
        return new PlayerFactoryImpl();
    }

    /**
     * Entry point that turns the four caller-supplied inputs into a PlayerScope. Its private
     * constructor means instances come only from newPlayerFactory().
     */
    public static final class PlayerFactoryImpl implements PlayerScopeApi.PlayerScopeFactory {
        private PlayerFactoryImpl() {}

        @Override
        public PlayerScopeApi createPlayer(Context context, PlayerConfig playerConfig,
                ExoPlayerConfigHolder exoPlayerConfigHolder, ExoPlayerConfig exoPlayerConfig) {
            // Each getClass() call dereferences its argument, so a null input throws
            // NullPointerException here, before any module or provider exists. The checks run in
            // parameter order: if both context and playerConfig are null, the exception comes from
            // the context check and playerConfig is never examined.
            context.getClass();
            playerConfig.getClass();
            exoPlayerConfigHolder.getClass();
            exoPlayerConfig.getClass();
            // A fresh AndroidModule and StoreModule are created for every player, so module-backed
            // factories in one PlayerScope never receive the module instances of another
            // PlayerScope.
            return new PlayerScope(new AndroidModule(), new StoreModule(), context, playerConfig,
                    exoPlayerConfigHolder, exoPlayerConfig);
        }
    }

    /**
     * Top-level scope holding player-wide providers. Its constructor runs initCoreServices,
     * initPlaybackServices and initPlayerApi in that order, and later steps pass fields set by
     * earlier ones; for example exoPlayerProvider, set in initPlaybackServices, is an input to
     * PlayerFactory in initPlayerApi. The provider fields are package-private so PlaylistScope,
     * SourceScope and SessionScope can read them directly and hand them to their own factories.
     * That is how one player's cached objects reach every child scope.
     */
    public static final class PlayerScope implements PlayerScopeApi {
        /**
         * Wraps the PlayerConfig given to the constructor. Factories at all four scope levels take
         * this provider, so they all receive this one config object.
         */
        Provider playerConfigProvider;
        Provider contextProvider;
        Provider looperProvider;
        Provider mainHandlerProvider;
        /**
         * Player-wide event emitter built on the main handler. Factories in all four scopes take
         * it. Source scopes do not use it directly for most of their objects;
         * SourceEventEmitterFactory combines it with the source's change listener instead.
         */
        Provider eventEmitterProvider;
        Provider storeRegistryProvider;
        Provider storeConfigProvider;
        /**
         * Root store built from the registry and store config. PlaylistStoreFactory derives each
         * playlist store from it and SourceStoreFactory derives each source store from a playlist
         * store, giving a player, playlist, source chain.
         */
        Provider storeProvider;
        Provider configServiceProvider;
        Provider deviceInfoProvider;
        Provider deviceCapabilitiesProvider;
        Provider deviceServiceProvider;
        Provider dispatcherProvider;
        Provider coroutineScopeProvider;
        Provider exoPlayerConfigHolderProvider;
        Provider scopeLifecycleProvider;
        Provider licensingProvider;
        Provider metricsStoreProvider;
        Provider adSettingsProvider;
        Provider adStateProvider;
        Provider networkConfigProvider;
        Provider networkClientProvider;
        Provider bandwidthMeterProvider;
        Provider lifecycleRegistryProvider;
        Provider lifecycleObserverProvider;
        Provider playbackThreadProvider;
        Provider exoPlayerConfigProvider;
        Provider analyticsCollectorProvider;
        Provider userAgentProvider;
        Provider mediaSettingsProvider;
        /**
         * One cached instance per PlayerScope. Playlist and source scopes pass this same provider
         * onward instead of building their own, so all of their factories that need it reach the
         * single object held here.
         */
        Provider exoPlayerProvider;
        Provider clockProvider;
        Provider timeServiceProvider;
        Provider playbackStateProvider;
        Provider bufferSettingsProvider;
        Provider storageProvider;
        Provider trackingConfigProvider;
        Provider trackingClientProvider;
        Provider trackingServiceProvider;
        Provider viewEventsProvider;
        Provider qualityEventsProvider;
        Provider adEventsProvider;
        Provider playbackConfigProvider;
        Provider adLoaderSettingsProvider;
        Provider adPlayerProvider;
        Provider sharedStoreProvider;
        Provider castOptionsProvider;
        Provider castContextProvider;
        Provider remoteStateProvider;
        Provider remoteEventsProvider;
        Provider eventDispatcherProvider;
        Provider remoteDispatcherProvider;
        Provider remoteSessionManagerProvider;
        Provider preferenceSettingsProvider;
        Provider bufferServiceProvider;
        Provider uiControllerProvider;
        /**
         * Backs getPlayer(). Because it is DoubleCheck-wrapped, repeated getPlayer() calls on one
         * PlayerScope return the same Player.
         */
        Provider playerProvider;
        /**
         * This field and the next five are assigned at the end of initPlayerApi and are not read
         * anywhere inside PlayerScope; PlaylistScope and SourceScope read them. That works because
         * the child scopes here are only created through factories obtained from an already
         * constructed PlayerScope.
         */
        Provider castLoaderProvider;
        Provider castAvailabilityProvider;
        Provider deviceSupportProvider;
        Provider audioManagerProvider;
        Provider connectivityManagerProvider;
        Provider timelineClockProvider;
        /**
         * Self-reference handed to PlaylistScopeFactoryImpl; it is the object whose provider
         * fields the child scopes read.
         */
        private final PlayerScope playerScope = this;

        @Override
        public PlaylistScopeApi.PlaylistScopeFactory playlistScopeFactory() {
            // Each call returns a new factory, but every one wraps this same PlayerScope. Two
            // playlists created through two different factory objects therefore still share all
            // player-level providers, such as exoPlayerProvider and eventEmitterProvider.
            return new PlaylistScopeFactoryImpl(playerScope);
        }

        /**
         * First init step, assigning the providers everything else builds on: configuration and
         * context, the looper and main handler, the event emitter, the store chain, config and
         * device services, dispatcher and coroutine scope, licensing, metrics, ad state,
         * networking and lifecycle. Each line reads only fields assigned above it.
         */
        private void initCoreServices(AndroidModule androidModule, StoreModule storeModule, Context context,
                PlayerConfig config, ExoPlayerConfigHolder exoPlayerConfigHolder, ExoPlayerConfig exoPlayerConfig) {
            // InstanceFactory wraps the given object as-is, with no DoubleCheck, because there is
            // nothing to construct; get() hands back the very object passed in.
            playerConfigProvider = InstanceFactory.create(config);
            contextProvider = InstanceFactory.create(context);
            // The looper, main handler and emitter must stay in this order: the handler factory
            // takes the looper provider and the emitter factory takes the handler provider, so
            // reversing any two would pass a still-null field.
            looperProvider = DoubleCheck.provider(LooperFactory.create(androidModule, contextProvider));
            mainHandlerProvider = DoubleCheck.provider(MainHandlerFactory.create(androidModule, looperProvider));
            eventEmitterProvider = DoubleCheck.provider(EventEmitterFactory.create(mainHandlerProvider));
            storeRegistryProvider = DoubleCheck.provider(StoreRegistryFactory.create());
            storeConfigProvider = DoubleCheck.provider(StoreConfigFactory.create(playerConfigProvider));
            // Needs storeRegistryProvider and storeConfigProvider from the two lines above. The
            // store config in turn comes from the player config, so store setup is driven by the
            // PlayerConfig.
            storeProvider = DoubleCheck.provider(StoreFactory.create(storeRegistryProvider, storeConfigProvider));
            configServiceProvider = DoubleCheck.provider(ConfigServiceFactory.create(contextProvider, playerConfigProvider));
            deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(contextProvider));
            deviceCapabilitiesProvider = DoubleCheck.provider(DeviceCapabilitiesFactory.create(deviceInfoProvider));
            // Combines device capabilities with the emitter. The capabilities provider is also
            // read directly by PlaylistLoader, DeviceSupport and each source's SourceCapabilities.
            deviceServiceProvider = DoubleCheck.provider(DeviceServiceFactory.create(deviceCapabilitiesProvider,
                    eventEmitterProvider));
            dispatcherProvider = DoubleCheck.provider(DispatcherFactory.create());
            // The dispatcher feeds the coroutine scope, which then feeds scopeLifecycle,
            // licensing, playbackThread and, in child scopes, the playlist coroutine scope derived
            // from it.
            coroutineScopeProvider = DoubleCheck.provider(CoroutineScopeFactory.create(dispatcherProvider));
            // Assigned here rather than with the other instance wrappers because licensing, two
            // lines below, takes it as an input.
            exoPlayerConfigHolderProvider = InstanceFactory.create(exoPlayerConfigHolder);
            scopeLifecycleProvider = DoubleCheck.provider(ScopeLifecycleFactory.create(coroutineScopeProvider));
            // Takes six providers, including scopeLifecycleProvider from the line before; placing
            // this assignment above that line would hand the factory a null field.
            licensingProvider = DoubleCheck.provider(LicensingFactory.create(coroutineScopeProvider, eventEmitterProvider,
                    exoPlayerConfigHolderProvider, configServiceProvider, deviceServiceProvider,
                    scopeLifecycleProvider));
            // Store-backed metrics holder. Each PlaylistScope's MetricsReporter reads this one
            // player-level instance.
            metricsStoreProvider = DoubleCheck.provider(MetricsStoreFactory.create(storeProvider));
            adSettingsProvider = DoubleCheck.provider(AdSettingsFactory.create());
            // Player-level ad state; PlayerFactory takes it, and so does each PlaylistScope's
            // AdPlayerController.
            adStateProvider = DoubleCheck.provider(AdStateFactory.create(eventEmitterProvider, adSettingsProvider, storeProvider));
            networkConfigProvider = DoubleCheck.provider(NetworkConfigFactory.create(playerConfigProvider, eventEmitterProvider));
            // Needs networkConfigProvider from the line before. The resulting client is passed to
            // playlist loaders, video and subtitle services and to source-level video quality,
            // audio quality and segment loading.
            networkClientProvider = DoubleCheck.provider(NetworkClientFactory.create(contextProvider, networkConfigProvider,
                    playerConfigProvider));
            // One bandwidth meter per player. ExoPlayerFactory, each playlist's BandwidthMetrics
            // and each source's SourceBandwidth all take this same provider.
            bandwidthMeterProvider = DoubleCheck.provider(BandwidthMeterFactory.create());
            lifecycleRegistryProvider = DoubleCheck.provider(LifecycleRegistryFactory.create());
            // Built from the registry on the line before; playbackThread and exoPlayer in the next
            // step both take it.
            lifecycleObserverProvider = DoubleCheck.provider(LifecycleObserverFactory.create(lifecycleRegistryProvider));
        }

        /**
         * Second init step. It depends on initCoreServices having assigned coroutineScopeProvider,
         * lifecycleObserverProvider, deviceServiceProvider, storeProvider, networkClientProvider
         * and bandwidthMeterProvider, so it cannot run first.
         */
        private void initPlaybackServices(AndroidModule androidModule, StoreModule storeModule, Context context,
                PlayerConfig config, ExoPlayerConfigHolder exoPlayerConfigHolder, ExoPlayerConfig exoPlayerConfig) {
            // The playback thread feeds analytics and ExoPlayer here, and later VideoRenderer and
            // ThumbnailService in each playlist scope.
            playbackThreadProvider = DoubleCheck.provider(PlaybackThreadFactory.create(coroutineScopeProvider,
                    lifecycleObserverProvider, deviceServiceProvider));
            // Wraps the constructor's ExoPlayerConfig; assigned before the analytics collector,
            // which is the first factory that takes it.
            exoPlayerConfigProvider = InstanceFactory.create(exoPlayerConfig);
            analyticsCollectorProvider = DoubleCheck.provider(AnalyticsCollectorFactory.create(contextProvider,
                    eventEmitterProvider, playbackThreadProvider, exoPlayerConfigProvider));
            userAgentProvider = DoubleCheck.provider(UserAgentFactory.create(contextProvider, playerConfigProvider));
            mediaSettingsProvider = DoubleCheck.provider(MediaSettingsFactory.create());
            // Assembled from twelve providers; analyticsCollector, userAgent and mediaSettings
            // must already be assigned on the lines above. With DoubleCheck, the object is created
            // on the first get() from any consumer and then reused by all of them.
            exoPlayerProvider = DoubleCheck.provider(ExoPlayerFactory.create(contextProvider, storeProvider,
                    coroutineScopeProvider, eventEmitterProvider, networkClientProvider, bandwidthMeterProvider,
                    lifecycleObserverProvider, playbackThreadProvider, analyticsCollectorProvider, userAgentProvider,
                    mediaSettingsProvider, exoPlayerConfigProvider));
            clockProvider = DoubleCheck.provider(ClockFactory.create());
            // Built on clockProvider from the line before; initPlayerApi later wraps this service
            // in timelineClockProvider for source-level live loading.
            timeServiceProvider = DoubleCheck.provider(TimeServiceFactory.create(eventEmitterProvider, configServiceProvider,
                    clockProvider));
            // Reads exoPlayerProvider, so it must follow the ExoPlayer assignment above.
            playbackStateProvider = DoubleCheck.provider(PlaybackStateFactory.create(coroutineScopeProvider, storeProvider,
                    eventEmitterProvider, exoPlayerProvider));
            // Shared by BufferService in initPlayerApi and by PlayerFactory, so both work from the
            // same settings object.
            bufferSettingsProvider = DoubleCheck.provider(BufferSettingsFactory.create());
            // Storage, tracking config, tracking client and tracking service form a chain. Each
            // PlaylistScope's PlaylistTracking reuses storage, client and service from here.
            storageProvider = DoubleCheck.provider(StorageFactory.create(contextProvider, eventEmitterProvider));
            trackingConfigProvider = DoubleCheck.provider(TrackingConfigFactory.create());
            trackingClientProvider = DoubleCheck.provider(TrackingClientFactory.create(trackingConfigProvider));
            trackingServiceProvider = DoubleCheck.provider(TrackingServiceFactory.create(eventEmitterProvider, storageProvider,
                    trackingClientProvider));
            // These three event helpers each take only the emitter; PlayerFactory takes all three.
            viewEventsProvider = DoubleCheck.provider(ViewEventsFactory.create(eventEmitterProvider));
            qualityEventsProvider = DoubleCheck.provider(QualityEventsFactory.create(eventEmitterProvider));
            adEventsProvider = DoubleCheck.provider(AdEventsFactory.create(eventEmitterProvider));
            playbackConfigProvider = DoubleCheck.provider(PlaybackConfigFactory.create(playerConfigProvider));
            adLoaderSettingsProvider = DoubleCheck.provider(AdLoaderSettingsFactory.create());
            // Needs adEvents, playbackConfig and adLoaderSettings from the lines above. One ad
            // player exists per PlayerScope, and every SessionScope's display, relay, break
            // handler, timer and session handler take this same provider.
            adPlayerProvider = DoubleCheck.provider(AdPlayerFactory.create(contextProvider, playerConfigProvider, storeProvider,
                    adEventsProvider, playbackConfigProvider, adLoaderSettingsProvider));
            // The only place storeModule is read in this scope.
            sharedStoreProvider = DoubleCheck.provider(SharedStoreFactory.create(storeModule));
            // Cast options, then cast context, then remote state. The cast context is reused by
            // the remote session manager and by each playlist's remote media client, listener,
            // player and playback objects.
            castOptionsProvider = DoubleCheck.provider(CastOptionsFactory.create());
            castContextProvider = DoubleCheck.provider(CastContextFactory.create(castOptionsProvider, contextProvider));
            remoteStateProvider = DoubleCheck.provider(RemoteStateFactory.create(coroutineScopeProvider, storeProvider,
                    eventEmitterProvider, castContextProvider));
            // Built on the main handler; PlayerFactory, each playlist's AdPlayerController and
            // PlaylistController take it.
            remoteEventsProvider = DoubleCheck.provider(RemoteEventsFactory.create(mainHandlerProvider, eventEmitterProvider));
        }

        /**
         * Order matters: initPlaybackServices reads providers from initCoreServices, and
         * initPlayerApi reads providers from both. Swapping any two calls would pass still-null
         * fields into factories. The DoubleCheck wrappers do not call their delegates here;
         * objects are made on first get().
         */
        public PlayerScope(AndroidModule androidModule, StoreModule storeModule, Context context,
                PlayerConfig config, ExoPlayerConfigHolder exoPlayerConfigHolder, ExoPlayerConfig exoPlayerConfig) {
            initCoreServices(androidModule, storeModule, context, config, exoPlayerConfigHolder, exoPlayerConfig);
            initPlaybackServices(androidModule, storeModule, context, config, exoPlayerConfigHolder, exoPlayerConfig);
            initPlayerApi(androidModule, storeModule, context, config, exoPlayerConfigHolder, exoPlayerConfig);
        }

        /**
         * Third init step; builds the dispatchers and remote session manager, the buffer and UI
         * services, the Player itself, and the providers only child scopes read.
         */
        private void initPlayerApi(AndroidModule androidModule, StoreModule storeModule, Context context,
                PlayerConfig config, ExoPlayerConfigHolder exoPlayerConfigHolder, ExoPlayerConfig exoPlayerConfig) {
            // Main-handler dispatcher; besides the remote dispatcher here, each playlist's
            // RemoteListener and RemoteSwitcher take it.
            eventDispatcherProvider = DoubleCheck.provider(EventDispatcherFactory.create(mainHandlerProvider));
            remoteDispatcherProvider = DoubleCheck.provider(RemoteDispatcherFactory.create(storeProvider, eventEmitterProvider,
                    eventDispatcherProvider));
            // Needs castContextProvider from initPlaybackServices and remoteDispatcherProvider
            // from the line before.
            remoteSessionManagerProvider = DoubleCheck.provider(RemoteSessionManagerFactory.create(castContextProvider,
                    remoteDispatcherProvider));
            preferenceSettingsProvider = DoubleCheck.provider(PreferenceSettingsFactory.create());
            // Needs preferenceSettings from the line before and bufferSettings from
            // initPlaybackServices. UiController takes it next, and every source's HlsPlaylist and
            // BufferController use this one player-level service.
            bufferServiceProvider = DoubleCheck.provider(BufferServiceFactory.create(bufferSettingsProvider, contextProvider,
                    configServiceProvider, eventEmitterProvider, preferenceSettingsProvider));
            uiControllerProvider = DoubleCheck.provider(UiControllerFactory.create(coroutineScopeProvider, eventEmitterProvider,
                    bufferServiceProvider, exoPlayerProvider, castOptionsProvider));
            // Final assembly for getPlayer(). Every provider passed here is assigned earlier,
            // thanks to the order of the three init calls and of the lines above. The providers
            // assigned after this line are not among its inputs, so their later placement does not
            // affect the Player.
            playerProvider = DoubleCheck.provider(PlayerFactory.create(playerConfigProvider, mainHandlerProvider,
                    eventEmitterProvider, storeProvider, configServiceProvider, deviceServiceProvider,
                    licensingProvider, metricsStoreProvider, adStateProvider, exoPlayerProvider, timeServiceProvider,
                    playbackStateProvider, bufferSettingsProvider, trackingServiceProvider, viewEventsProvider,
                    qualityEventsProvider, adPlayerProvider, sharedStoreProvider, remoteStateProvider,
                    remoteEventsProvider, remoteSessionManagerProvider, uiControllerProvider, dispatcherProvider,
                    exoPlayerConfigProvider));
            castLoaderProvider = DoubleCheck.provider(CastLoaderFactory.create());
            castAvailabilityProvider = DoubleCheck.provider(CastAvailabilityFactory.create(contextProvider));
            // Device support derives from the capabilities provider of initCoreServices; each
            // playlist's CompatibilityChecker and MediaSourceBuilder take it.
            deviceSupportProvider = DoubleCheck.provider(DeviceSupportFactory.create(deviceCapabilitiesProvider));
            // Both system-service providers come from androidModule; the audio manager is read by
            // each playlist's AudioFocus and the connectivity manager by each source's AbrNetwork.
            audioManagerProvider = DoubleCheck.provider(AudioManagerFactory.create(androidModule, contextProvider));
            connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(androidModule, contextProvider));
            // Wraps timeServiceProvider; each SourceScope's LiveLoader takes it.
            timelineClockProvider = DoubleCheck.provider(TimelineClockFactory.create(timeServiceProvider));
        }

        @Override
        public Player getPlayer() {
            // The field is declared as plain Provider, so the result is cast. If PlayerFactory yields
            // any other type, this fails with ClassCastException.
            return (Player) playerProvider.get();
        }
    }

    /**
     * Per-playlist scope created by PlaylistScopeFactoryImpl with the parent PlayerScope and a
     * fresh ClientModule. Providers are cached per PlaylistScope instance, so two playlists get
     * separate stores, services and controllers while reading the same player-level providers
     * through playerScope. Five init methods fill the fields and must run in constructor order
     * because later ones consume earlier fields.
     */
    public static final class PlaylistScope implements PlaylistScopeApi {
        Provider playlistConfigProvider;
        Provider playlistSettingsProvider;
        Provider playlistStoreProvider;
        Provider playlistServiceProvider;
        Provider playlistStateProvider;
        Provider networkStateProvider;
        Provider networkMonitorProvider;
        Provider playlistLoaderProvider;
        Provider playlistCoroutineScopeProvider;
        Provider positionTrackerProvider;
        Provider playlistMetricsProvider;
        Provider positionMetricsProvider;
        Provider exoPositionProvider;
        Provider positionServiceProvider;
        Provider timeShiftProvider;
        Provider seekServiceProvider;
        Provider playheadProvider;
        Provider stallDetectorProvider;
        Provider playbackControllerProvider;
        Provider playbackServiceProvider;
        Provider audioTrackServiceProvider;
        Provider videoQualityServiceProvider;
        Provider subtitleServiceProvider;
        Provider schedulerProvider;
        /**
         * Kept as a field because it is created at the end of initPlaylistDependencies and only
         * wrapped into requestHeadersProvider at the start of initPlaylistRuntime; those two
         * methods must keep that order.
         */
        RequestHeadersFactory requestHeadersFactory;
        Provider requestHeadersProvider;
        Provider requestInterceptorProvider;
        /**
         * This field and the three similar factory fields below each pair with the provider
         * declared right after them; initPlaylistRuntime builds each pair back to back, and
         * neither half is DoubleCheck-wrapped.
         */
        ResponseHandlerFactory responseHandlerFactory;
        Provider responseHandlerProvider;
        HttpConfigFactory httpConfigFactory;
        Provider httpConfigProvider;
        DataSourceListenerFactory dataSourceListenerFactory;
        Provider dataSourceListenerProvider;
        CacheFactory cacheFactory;
        Provider cacheProvider;
        Provider httpDataSourceFactoryProvider;
        Provider resourceLoaderProvider;
        Provider parserConfigProvider;
        Provider parserProvider;
        Provider manifestParserProvider;
        Provider manifestLoaderProvider;
        Provider prefetcherProvider;
        /**
         * Uncached provider handed to AdManagerFactory; it is an anonymous class built in
         * initPlaylistRuntime, not a factory-created provider.
         */
        Provider sessionScopeFactoryProvider;
        Provider adManagerProvider;
        Provider adScheduleProvider;
        Provider videoRendererProvider;
        Provider playbackTimelineProvider;
        Provider compatibilityCheckerProvider;
        Provider mediaSourceBuilderProvider;
        Provider playbackParametersProvider;
        Provider qualityMonitorProvider;
        Provider playlistTrackingProvider;
        Provider playerControllerProvider;
        Provider audioFocusProvider;
        Provider viewStateProvider;
        Provider playbackEventsProvider;
        MediaInfoMapperFactory mediaInfoMapperFactory;
        Provider mediaInfoMapperProvider;
        MediaQueueItemMapperFactory mediaQueueItemMapperFactory;
        Provider mediaQueueItemMapperProvider;
        RemoteScopeFactory remoteScopeFactory;
        Provider remoteScopeProvider;
        Provider remoteQueueProvider;
        Provider remoteMediaClientProvider;
        Provider remotePlaylistProvider;
        Provider remoteViewProvider;
        Provider remoteControlProvider;
        Provider remoteListenerProvider;
        Provider remotePlayerProvider;
        Provider castPlaybackProvider;
        Provider remotePositionProvider;
        Provider castPlaybackServiceProvider;
        Provider remoteTimeProvider;
        Provider timeShiftServiceProvider;
        Provider playbackSwitcherProvider;
        Provider liveEdgeProvider;
        Provider viewControllerProvider;
        Provider metricsReporterProvider;
        Provider remoteVideoProvider;
        Provider remoteSubtitleProvider;
        Provider remoteVolumeProvider;
        Provider remoteSpeedProvider;
        Provider trackingSettingsProvider;
        Provider remotePlayerControllerProvider;
        Provider adPlayerControllerProvider;
        Provider exoDispatcherProvider;
        Provider bandwidthMetricsProvider;
        Provider thumbnailServiceProvider;
        Provider hlsServiceProvider;
        Provider manifestServiceProvider;
        Provider audioServiceProvider;
        Provider playheadObserverProvider;
        Provider playheadServiceProvider;
        Provider remoteSwitcherProvider;
        Provider remoteAudioProvider;
        Provider remoteSegmentProvider;
        Provider playlistControllerProvider;
        Provider resourceSchedulerProvider;
        Provider manifestRepositoryProvider;
        Provider resourceQueueProvider;
        Provider resourceRequestProvider;
        Provider adTimingProvider;
        /**
         * Depends on schedulerProvider and adTimingProvider, so it is assigned in
         * initPlaylistMedia after adTimingProvider.
         */
        TaskRunnerFactory taskRunnerFactory;
        Provider taskRunnerProvider;
        Provider resourceServiceProvider;
        /**
         * Comes straight from ClientFactory over this playlist's ClientModule, with no DoubleCheck
         * wrapping.
         */
        Provider clientProvider;
        Provider downloaderProvider;
        Provider downloadServiceProvider;
        Provider adResourceProvider;
        Provider castSettingsProvider;
        Provider abrSettingsProvider;
        Provider bitrateEstimatorProvider;
        /**
         * Needed inside the anonymous session provider, where plain this names that Provider
         * rather than the enclosing PlaylistScope.
         */
        private final PlaylistScope playlistScope = this;
        /**
         * Parent scope; its package-private provider fields are read throughout the init methods
         * and passed on to source and session scopes.
         */
        private final PlayerScope playerScope;

        /**
         * Being DoubleCheck-wrapped, the controller is the same object on every call for one
         * PlaylistScope.
         */
        @Override
        public PlaylistController getPlaylistController() {
            // The field is plain Provider, so the result is cast to PlaylistController.
            return (PlaylistController) playlistControllerProvider.get();
        }

        /**
         * Third init step. It reads position, time-shift, seek, playback and track services from
         * initPlaylistDependencies, and the ad manager and schedule, video renderer, compatibility
         * checker, media source builder and playback parameters from initPlaylistRuntime. It then
         * builds the local player controller and the cast-side chain that ends in
         * playbackSwitcherProvider.
         */
        private void initPlaylistSync(ClientModule clientModule, PlaylistConfig config) {
            // Assigned here because PlayerController takes it two lines below; initPlaylistEvents
            // passes the same provider to RemotePlayerController.
            qualityMonitorProvider = DoubleCheck.provider(QualityMonitorFactory.create(positionServiceProvider,
                    playlistStoreProvider));
            // Combines the playlist state with player-level storage, tracking service and tracking
            // client.
            playlistTrackingProvider = DoubleCheck.provider(PlaylistTrackingFactory.create(playerScope.eventEmitterProvider,
                    playlistStateProvider, playerScope.storageProvider, playerScope.trackingServiceProvider,
                    playerScope.trackingClientProvider));
            // Local player controller. AdPlayerController, RemoteSwitcher and PlaylistController
            // in initPlaylistEvents all take this one provider, so they share one cached
            // controller.
            playerControllerProvider = DoubleCheck.provider(PlayerControllerFactory.create(playlistStoreProvider,
                    playerScope.eventEmitterProvider, playerScope.configServiceProvider, positionServiceProvider,
                    timeShiftProvider, seekServiceProvider, playbackServiceProvider, audioTrackServiceProvider,
                    videoQualityServiceProvider, subtitleServiceProvider, adManagerProvider, adScheduleProvider,
                    videoRendererProvider, compatibilityCheckerProvider, mediaSourceBuilderProvider,
                    playbackParametersProvider, qualityMonitorProvider, playlistTrackingProvider,
                    playerScope.trackingServiceProvider, playerScope.networkClientProvider,
                    playerScope.exoPlayerProvider));
            // Mixes playlist-level store and coroutine scope with player-level audio manager,
            // scope lifecycle and cast loader.
            audioFocusProvider = DoubleCheck.provider(AudioFocusFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, playerScope.eventEmitterProvider, playerScope.exoPlayerConfigHolderProvider,
                    playerScope.configServiceProvider, playerScope.audioManagerProvider,
                    playerScope.scopeLifecycleProvider, playerScope.castLoaderProvider));
            // View state is read by RemoteView next and by PlaylistController later.
            viewStateProvider = DoubleCheck.provider(ViewStateFactory.create(playlistStoreProvider, playerScope.exoPlayerProvider,
                    playerScope.eventEmitterProvider, playlistStateProvider));
            playbackEventsProvider = DoubleCheck.provider(PlaybackEventsFactory.create(playlistStoreProvider,
                    playerScope.eventEmitterProvider, playerScope.exoPlayerProvider));
            // This chain uses plain factory calls with no DoubleCheck.provider wrapping. The queue item mapper
            // is built from the media info mapper, and the remote scope from the playlist
            // coroutine scope.
            mediaInfoMapperFactory = MediaInfoMapperFactory.create();
            // The ProviderFactory wrappers turn each factory object into a Provider so it can go
            // where other factories expect one. The media info provider is used twice: by the
            // queue item mapper factory and by RemotePlaylistFactory.
            mediaInfoMapperProvider = MediaInfoMapperProviderFactory.create(mediaInfoMapperFactory);
            mediaQueueItemMapperFactory = MediaQueueItemMapperFactory.create(mediaInfoMapperProvider);
            mediaQueueItemMapperProvider = MediaQueueItemMapperProviderFactory.create(mediaQueueItemMapperFactory);
            // Needs playlistCoroutineScopeProvider from initPlaylistDependencies; RemoteQueue
            // takes both this remote scope and the playlist coroutine scope.
            remoteScopeFactory = RemoteScopeFactory.create(playlistCoroutineScopeProvider);
            remoteScopeProvider = RemoteScopeProviderFactory.create(remoteScopeFactory);
            remoteQueueProvider = DoubleCheck.provider(RemoteQueueFactory.create(mediaQueueItemMapperProvider,
                    remoteScopeProvider, playlistCoroutineScopeProvider, playerScope.eventEmitterProvider));
            // The remote media client feeds RemotePlaylist, RemoteControl, RemotePlayer and, in
            // initPlaylistEvents, RemotePlayerController.
            remoteMediaClientProvider = DoubleCheck.provider(RemoteMediaClientFactory.create(playerScope.castContextProvider,
                    playlistStateProvider, playerScope.storeProvider, playlistCoroutineScopeProvider));
            // Needs remoteQueueProvider and remoteMediaClientProvider from the lines above.
            remotePlaylistProvider = DoubleCheck.provider(RemotePlaylistFactory.create(playerScope.playerConfigProvider,
                    mediaInfoMapperProvider, playlistStateProvider, playerScope.castContextProvider,
                    remoteQueueProvider, remoteMediaClientProvider));
            // RemoteView, then RemoteControl, then RemoteListener: each takes the one assigned
            // before it. SourceScope also takes remoteViewProvider for its SourceController.
            remoteViewProvider = DoubleCheck.provider(RemoteViewFactory.create(playerScope.eventEmitterProvider,
                    viewStateProvider));
            remoteControlProvider = DoubleCheck.provider(RemoteControlFactory.create(remoteMediaClientProvider,
                    remoteViewProvider));
            remoteListenerProvider = DoubleCheck.provider(RemoteListenerFactory.create(playerScope.castContextProvider,
                    remoteControlProvider, playerScope.eventDispatcherProvider, playerScope.eventEmitterProvider,
                    playerScope.mainHandlerProvider));
            // Central remote object: remote position, time, video, subtitle, volume, speed, audio
            // and segment providers are all built from it.
            remotePlayerProvider = DoubleCheck.provider(RemotePlayerFactory.create(playerScope.castContextProvider,
                    playerScope.mainHandlerProvider, playerScope.eventEmitterProvider, playlistStateProvider,
                    remoteListenerProvider, remoteMediaClientProvider));
            // Combines remote playlist and remote player with cast context and playlist state;
            // castPlaybackService pairs it with remotePosition two lines below.
            castPlaybackProvider = DoubleCheck.provider(CastPlaybackFactory.create(playlistStoreProvider, playlistStateProvider,
                    remotePlaylistProvider, playerScope.castContextProvider, remotePlayerProvider,
                    playerScope.mainHandlerProvider, playerScope.eventEmitterProvider,
                    playerScope.configServiceProvider));
            remotePositionProvider = DoubleCheck.provider(RemotePositionFactory.create(remotePlayerProvider,
                    playerScope.eventEmitterProvider, playerScope.configServiceProvider));
            castPlaybackServiceProvider = DoubleCheck.provider(CastPlaybackServiceFactory.create(castPlaybackProvider,
                    remotePositionProvider));
            remoteTimeProvider = DoubleCheck.provider(RemoteTimeFactory.create(remotePlayerProvider));
            // Combines local timeShiftProvider with remoteTimeProvider; LiveEdge and
            // PlaylistController read the result later.
            timeShiftServiceProvider = DoubleCheck.provider(TimeShiftServiceFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, timeShiftProvider, remoteTimeProvider));
            // Takes playbackServiceProvider, castPlaybackServiceProvider and
            // timeShiftServiceProvider, so it must come after all three; it is the last assignment
            // of this step.
            playbackSwitcherProvider = DoubleCheck.provider(PlaybackSwitcherFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, playerScope.eventEmitterProvider, playbackServiceProvider,
                    castPlaybackServiceProvider, timeShiftServiceProvider));
        }

        @Override
        public SourceScopeApi.SourceScopeFactory sourceScopeFactory() {
            // A new factory per call, each bound to this playlist and its player. Two createSource
            // calls give two SourceScopes with separate sourceStoreProviders, both derived from
            // this one playlistStoreProvider.
            return new SourceScopeFactoryImpl(playerScope, playlistScope);
        }

        @Override
        public PlaylistService getPlaylistService() {
            // Returns the single service cached for this playlist, the same object that
            // PlaylistState, ViewController and PlaylistController were given.
            return (PlaylistService) playlistServiceProvider.get();
        }

        /**
         * First init step; it reads only playerScope fields and its own earlier lines. Its last
         * line creates requestHeadersFactory, which initPlaylistRuntime consumes first.
         */
        private void initPlaylistDependencies(ClientModule clientModule, PlaylistConfig config) {
            playlistConfigProvider = InstanceFactory.create(config);
            // Settings merge player-level and playlist-level config, and the playlist store,
            // service and state chain below all depend on them.
            playlistSettingsProvider = DoubleCheck.provider(PlaylistSettingsFactory.create(playerScope.playerConfigProvider,
                    playlistConfigProvider));
            playlistStoreProvider = DoubleCheck.provider(PlaylistStoreFactory.create(playerScope.storeProvider,
                    playlistSettingsProvider));
            playlistServiceProvider = DoubleCheck.provider(PlaylistServiceFactory.create(playerScope.eventEmitterProvider,
                    playlistStoreProvider, playlistConfigProvider, playerScope.playerConfigProvider));
            // Takes both store and service, so the two lines above must come first. Many later
            // factories in the playlist, source and session scopes take playlistStateProvider.
            playlistStateProvider = DoubleCheck.provider(PlaylistStateFactory.create(playlistStoreProvider,
                    playlistServiceProvider));
            // Network state and monitor both read playlist state and are only inputs to
            // PlaylistLoader below.
            networkStateProvider = DoubleCheck.provider(NetworkStateFactory.create(playerScope.storeProvider,
                    playlistStateProvider));
            networkMonitorProvider = DoubleCheck.provider(NetworkMonitorFactory.create(playlistStateProvider));
            // Combines player-level network client, network config, ExoPlayer and device
            // capabilities with this playlist's state, network state and monitor; ViewController
            // and PlaylistController take it later.
            playlistLoaderProvider = DoubleCheck.provider(PlaylistLoaderFactory.create(playerScope.eventEmitterProvider,
                    playerScope.playerConfigProvider, playlistStateProvider, playerScope.networkClientProvider,
                    networkStateProvider, playerScope.networkConfigProvider, networkMonitorProvider,
                    playerScope.exoPlayerProvider, playerScope.deviceCapabilitiesProvider));
            // Derived from the player's coroutine scope and cached. Source coroutine scopes are
            // derived from it, and session-level ad objects receive it directly.
            playlistCoroutineScopeProvider = DoubleCheck.provider(PlaylistCoroutineScopeFactory.create(
                    playerScope.coroutineScopeProvider));
            // Needs playerScope.castLoaderProvider, which PlayerScope assigns last, and
            // playlistCoroutineScopeProvider from the line before.
            positionTrackerProvider = DoubleCheck.provider(PositionTrackerFactory.create(playlistStoreProvider,
                    playerScope.exoPlayerProvider, playerScope.castLoaderProvider, playlistCoroutineScopeProvider,
                    playerScope.playerConfigProvider, playlistStateProvider));
            playlistMetricsProvider = DoubleCheck.provider(PlaylistMetricsFactory.create(playlistStateProvider));
            // Playlist metrics feed position metrics, which feed PositionService along with the
            // tracker and ExoPlayer position.
            positionMetricsProvider = DoubleCheck.provider(PositionMetricsFactory.create(playlistMetricsProvider));
            exoPositionProvider = DoubleCheck.provider(ExoPositionFactory.create(playerScope.exoPlayerProvider));
            // Takes the tracker, metrics and ExoPlayer position from the lines above.
            // QualityMonitor, PlayerController, Playhead, PlaybackService, ResourceService and
            // DownloadService take this provider later.
            positionServiceProvider = DoubleCheck.provider(PositionServiceFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, playerScope.eventEmitterProvider, playerScope.configServiceProvider,
                    playerScope.exoPlayerProvider, positionTrackerProvider, positionMetricsProvider,
                    exoPositionProvider, playlistStateProvider));
            // Also read by ResourceScheduler in initPlaylistEvents and by each source's
            // AbrController.
            timeShiftProvider = DoubleCheck.provider(TimeShiftFactory.create(playlistStoreProvider, playlistStateProvider,
                    playerScope.exoPlayerProvider));
            seekServiceProvider = DoubleCheck.provider(SeekServiceFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, playerScope.playerConfigProvider, playerScope.eventEmitterProvider));
            playheadProvider = DoubleCheck.provider(PlayheadFactory.create(playlistStoreProvider, playlistStateProvider,
                    positionServiceProvider));
            stallDetectorProvider = DoubleCheck.provider(StallDetectorFactory.create(playlistStoreProvider));
            // Takes playhead and stall detector from the lines above; PlaybackService then pairs
            // it with PositionService.
            playbackControllerProvider = DoubleCheck.provider(PlaybackControllerFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, playerScope.eventEmitterProvider, playerScope.configServiceProvider,
                    playerScope.exoPlayerProvider, playlistStateProvider, playheadProvider, stallDetectorProvider));
            playbackServiceProvider = DoubleCheck.provider(PlaybackServiceFactory.create(playbackControllerProvider,
                    positionServiceProvider));
            audioTrackServiceProvider = DoubleCheck.provider(AudioTrackServiceFactory.create(playlistStoreProvider,
                    playerScope.eventEmitterProvider, playerScope.exoPlayerProvider));
            // Takes player-level cast availability, config service, ExoPlayer and network client;
            // the same provider later feeds PlayerController.
            videoQualityServiceProvider = DoubleCheck.provider(VideoQualityServiceFactory.create(playerScope.eventEmitterProvider,
                    playerScope.castAvailabilityProvider, playlistStateProvider, playerScope.configServiceProvider,
                    playerScope.exoPlayerProvider, playerScope.networkClientProvider));
            subtitleServiceProvider = DoubleCheck.provider(SubtitleServiceFactory.create(playerScope.eventEmitterProvider,
                    playlistStateProvider, playerScope.configServiceProvider, playerScope.exoPlayerProvider,
                    playerScope.networkClientProvider));
            // One scheduler per playlist, shared by Prefetcher, AdManager, ResourceQueue,
            // ResourceService, TaskRunner and every session's AdTimer.
            schedulerProvider = DoubleCheck.provider(SchedulerFactory.create());
            requestHeadersFactory = RequestHeadersFactory.create();
        }

        /**
         * Second init step: the HTTP stack, resource loading, manifest parsing, ad management,
         * timeline, compatibility checking and media source building.
         */
        private void initPlaylistRuntime(ClientModule clientModule, PlaylistConfig config) {
            requestHeadersProvider = RequestHeadersProviderFactory.create(requestHeadersFactory);
            // The URL rewriter and request logger providers are created inline, with no field and
            // no DoubleCheck, so only the request interceptor holds them.
            requestInterceptorProvider = DoubleCheck.provider(RequestInterceptorFactory.create(UrlRewriterFactory.create(),
                    requestHeadersProvider, RequestLoggerFactory.create()));
            responseHandlerFactory = ResponseHandlerFactory.create();
            responseHandlerProvider = ResponseHandlerProviderFactory.create(responseHandlerFactory);
            httpConfigFactory = HttpConfigFactory.create(playerScope.playerConfigProvider);
            httpConfigProvider = HttpConfigProviderFactory.create(httpConfigFactory);
            dataSourceListenerFactory = DataSourceListenerFactory.create();
            dataSourceListenerProvider = DataSourceListenerProviderFactory.create(dataSourceListenerFactory);
            cacheFactory = CacheFactory.create(playerScope.contextProvider);
            cacheProvider = CacheProviderFactory.create(cacheFactory);
            // Combines the five request and response pieces built above with player context and
            // user agent. It is cached, and ResourceLoader, Downloader and each source's Loader
            // reuse it.
            httpDataSourceFactoryProvider = DoubleCheck.provider(HttpDataSourceFactoryFactory.create(playerScope.contextProvider,
                    playerScope.userAgentProvider, requestInterceptorProvider, responseHandlerProvider,
                    httpConfigProvider, dataSourceListenerProvider, cacheProvider));
            resourceLoaderProvider = DoubleCheck.provider(ResourceLoaderFactory.create(httpDataSourceFactoryProvider,
                    playerScope.eventEmitterProvider));
            parserConfigProvider = DoubleCheck.provider(ParserConfigFactory.create(playerScope.playerConfigProvider));
            parserProvider = DoubleCheck.provider(ParserFactory.create(parserConfigProvider));
            manifestParserProvider = DoubleCheck.provider(ManifestParserFactory.create(parserProvider));
            // The resource loader and manifest parser both come from the lines above;
            // ManifestRepository later takes all three of resource loader, parser and loader.
            manifestLoaderProvider = DoubleCheck.provider(ManifestLoaderFactory.create(resourceLoaderProvider,
                    manifestParserProvider));
            // Needs playlistCoroutineScopeProvider, manifestLoaderProvider and schedulerProvider,
            // all assigned earlier.
            prefetcherProvider = DoubleCheck.provider(PrefetcherFactory.create(playlistCoroutineScopeProvider,
                    manifestLoaderProvider, schedulerProvider));
            // Creates a new session scope factory on each request.
            sessionScopeFactoryProvider = new Provider() {
                @Override
                public SessionScopeApi.SessionScopeFactory get() {
                    // Each holder this returns yields a new SessionScope per createSession(), so
                    // every ad session has its own cached ad objects while sharing this playlist's
                    // providers.
                    return new SessionScopeFactoryImplHolder(playerScope, playlistScope);
                }
            };
            // Receives sessionScopeFactoryProvider and prefetcher from above, and player-level ad
            // settings and shared store. AdSchedule, PlayerController and each source's
            // AdInsertionConfig take this provider.
            adManagerProvider = DoubleCheck.provider(AdManagerFactory.create(playerScope.eventEmitterProvider,
                    playerScope.playerConfigProvider, playerScope.adSettingsProvider, schedulerProvider,
                    prefetcherProvider, sessionScopeFactoryProvider, playerScope.sharedStoreProvider));
            adScheduleProvider = DoubleCheck.provider(AdScheduleFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, adManagerProvider));
            // Built only from player-level playback thread and cast loader, but cached per
            // playlist.
            videoRendererProvider = DoubleCheck.provider(VideoRendererFactory.create(playerScope.playbackThreadProvider,
                    playerScope.castLoaderProvider));
            // Needs exoPositionProvider from initPlaylistDependencies; CompatibilityChecker takes
            // it on the next line.
            playbackTimelineProvider = DoubleCheck.provider(PlaybackTimelineFactory.create(playlistCoroutineScopeProvider,
                    playerScope.exoPlayerProvider, playerScope.eventEmitterProvider, playlistStateProvider,
                    exoPositionProvider));
            compatibilityCheckerProvider = DoubleCheck.provider(CompatibilityCheckerFactory.create(playlistStateProvider,
                    playerScope.deviceServiceProvider, playerScope.exoPlayerProvider, playbackTimelineProvider,
                    playerScope.deviceSupportProvider));
            // MediaSourceBuilder and PlaybackParameters both take player-level playback config and
            // ExoPlayer config; PlayerController consumes both in initPlaylistSync.
            mediaSourceBuilderProvider = DoubleCheck.provider(MediaSourceBuilderFactory.create(playerScope.playerConfigProvider,
                    playlistStoreProvider, playerScope.deviceSupportProvider, playlistStateProvider,
                    playerScope.mediaSettingsProvider, playerScope.exoPlayerConfigProvider,
                    playerScope.playbackConfigProvider));
            playbackParametersProvider = DoubleCheck.provider(PlaybackParametersFactory.create(playlistStoreProvider,
                    playerScope.playbackConfigProvider, playerScope.exoPlayerProvider, playerScope.eventEmitterProvider,
                    playerScope.exoPlayerConfigProvider, playlistCoroutineScopeProvider));
        }

        /**
         * playerScope is stored before any init call because every init method reads its fields.
         * The five calls then run in dependency order. For example, moving initPlaylistSync before
         * initPlaylistRuntime would pass a null adManagerProvider into PlayerControllerFactory.
         */
        public PlaylistScope(PlayerScope playerScope, ClientModule clientModule, PlaylistConfig config) {
            this.playerScope = playerScope;
            initPlaylistDependencies(clientModule, config);
            initPlaylistRuntime(clientModule, config);
            initPlaylistSync(clientModule, config);
            initPlaylistEvents(clientModule, config);
            initPlaylistMedia(clientModule, config);
        }

        /**
         * Fourth init step. It needs the remote chain and playerController from initPlaylistSync,
         * assembles PlaylistController, and then sets up the resource scheduler, repository and
         * queue that initPlaylistMedia builds on.
         */
        private void initPlaylistEvents(ClientModule clientModule, PlaylistConfig config) {
            // Needs timeShiftServiceProvider from initPlaylistSync; PlaylistController takes it
            // below.
            liveEdgeProvider = DoubleCheck.provider(LiveEdgeFactory.create(playlistCoroutineScopeProvider, playlistStoreProvider,
                    playerScope.eventEmitterProvider, playlistStateProvider, playerScope.exoPlayerProvider,
                    timeShiftServiceProvider));
            // Takes both local playbackService and castPlaybackService along with the remote
            // playlist and playlist loader; RemoteSwitcher and PlaylistController read it later.
            viewControllerProvider = DoubleCheck.provider(ViewControllerFactory.create(playlistStoreProvider,
                    playlistServiceProvider, playlistStateProvider, playerScope.eventEmitterProvider,
                    playlistLoaderProvider, remotePlaylistProvider, playbackServiceProvider,
                    castPlaybackServiceProvider));
            metricsReporterProvider = DoubleCheck.provider(MetricsReporterFactory.create(playlistStateProvider,
                    playerScope.metricsStoreProvider));
            // Remote video, subtitle, volume and speed each derive from remotePlayerProvider and
            // all four feed RemotePlayerController.
            remoteVideoProvider = DoubleCheck.provider(RemoteVideoFactory.create(remotePlayerProvider,
                    playerScope.eventEmitterProvider, playlistStateProvider));
            remoteSubtitleProvider = DoubleCheck.provider(RemoteSubtitleFactory.create(remotePlayerProvider,
                    playerScope.eventEmitterProvider, playlistStateProvider));
            remoteVolumeProvider = DoubleCheck.provider(RemoteVolumeFactory.create(playlistStoreProvider, remotePlayerProvider));
            remoteSpeedProvider = DoubleCheck.provider(RemoteSpeedFactory.create(playlistStoreProvider, remotePlayerProvider));
            trackingSettingsProvider = DoubleCheck.provider(TrackingSettingsFactory.create());
            // Collects the remote chain from initPlaylistSync, the remote track, volume and speed
            // providers just above, and the shared qualityMonitor. AdPlayerController,
            // RemoteSwitcher and PlaylistController take it next.
            remotePlayerControllerProvider = DoubleCheck.provider(RemotePlayerControllerFactory.create(playlistStoreProvider,
                    playerScope.castContextProvider, remotePlayerProvider, playerScope.eventEmitterProvider,
                    playerScope.configServiceProvider, remotePositionProvider, remoteTimeProvider,
                    castPlaybackServiceProvider, remoteVideoProvider, remoteSubtitleProvider, remoteVolumeProvider,
                    remoteSpeedProvider, qualityMonitorProvider, trackingSettingsProvider, remoteViewProvider,
                    remoteMediaClientProvider, remoteListenerProvider));
            // Holds both the local playerController and remotePlayerController, plus player-level
            // remote events and ad state.
            adPlayerControllerProvider = DoubleCheck.provider(AdPlayerControllerFactory.create(playerControllerProvider,
                    remotePlayerControllerProvider, playerScope.remoteEventsProvider, playerScope.adStateProvider,
                    playlistCoroutineScopeProvider));
            // Shared by BandwidthMetrics here and by each SourceScope's metrics collector and HLS
            // media source.
            exoDispatcherProvider = DoubleCheck.provider(ExoDispatcherFactory.create(playerScope.exoPlayerProvider,
                    playerScope.castOptionsProvider));
            bandwidthMetricsProvider = DoubleCheck.provider(BandwidthMetricsFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, playerScope.bandwidthMeterProvider, exoDispatcherProvider));
            thumbnailServiceProvider = DoubleCheck.provider(ThumbnailServiceFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, playerScope.eventEmitterProvider, playlistStateProvider,
                    playerScope.exoPlayerProvider, playerScope.playbackThreadProvider));
            hlsServiceProvider = DoubleCheck.provider(HlsServiceFactory.create(playlistStoreProvider, playlistStateProvider,
                    playerScope.exoPlayerProvider));
            manifestServiceProvider = DoubleCheck.provider(ManifestServiceFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, playlistStateProvider, playerScope.eventEmitterProvider,
                    playerScope.exoPlayerProvider));
            audioServiceProvider = DoubleCheck.provider(AudioServiceFactory.create(playlistStoreProvider,
                    playlistCoroutineScopeProvider, audioTrackServiceProvider));
            // The playhead observer feeds PlayheadService on the next line, which also takes
            // playhead, tracker and position service.
            playheadObserverProvider = DoubleCheck.provider(PlayheadObserverFactory.create(playheadProvider,
                    playlistStoreProvider));
            playheadServiceProvider = DoubleCheck.provider(PlayheadServiceFactory.create(playlistStoreProvider,
                    playlistStateProvider, playlistCoroutineScopeProvider, playheadProvider, positionTrackerProvider,
                    positionServiceProvider, playheadObserverProvider));
            // Needs viewController, playerController, remotePlaylist and remotePlayerController,
            // so it follows all of them.
            remoteSwitcherProvider = DoubleCheck.provider(RemoteSwitcherFactory.create(playlistStoreProvider,
                    playerScope.eventEmitterProvider, playlistStateProvider, viewControllerProvider,
                    playbackServiceProvider, playerControllerProvider, remotePlaylistProvider,
                    remotePlayerControllerProvider, playerScope.eventDispatcherProvider));
            remoteAudioProvider = DoubleCheck.provider(RemoteAudioFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, remotePlayerProvider));
            remoteSegmentProvider = DoubleCheck.provider(RemoteSegmentFactory.create(playlistCoroutineScopeProvider,
                    playlistStoreProvider, remotePlayerProvider));
            // Top of the playlist graph and the object getPlaylistController() returns. The
            // resource providers assigned after it are not among its inputs, so their later
            // placement does not affect it.
            playlistControllerProvider = DoubleCheck.provider(PlaylistControllerFactory.create(playlistConfigProvider,
                    playlistStoreProvider, playerScope.eventEmitterProvider, playlistServiceProvider,
                    playlistStateProvider, playlistLoaderProvider, playerControllerProvider, audioFocusProvider,
                    viewStateProvider, playbackEventsProvider, playbackSwitcherProvider, liveEdgeProvider,
                    viewControllerProvider, metricsReporterProvider, adPlayerControllerProvider,
                    bandwidthMetricsProvider, thumbnailServiceProvider, hlsServiceProvider, manifestServiceProvider,
                    audioServiceProvider, timeShiftServiceProvider, playheadServiceProvider,
                    playerScope.remoteEventsProvider, remotePlaylistProvider, remotePlayerControllerProvider,
                    remoteSwitcherProvider, remoteAudioProvider, remoteSegmentProvider));
            // The request retry and backoff providers are created inline with no field, so only
            // the scheduler holds them.
            resourceSchedulerProvider = DoubleCheck.provider(ResourceSchedulerFactory.create(playlistStoreProvider,
                    playerScope.eventEmitterProvider, timeShiftProvider, playbackServiceProvider,
                    RequestRetryFactory.create(), BackoffFactory.create()));
            manifestRepositoryProvider = DoubleCheck.provider(ManifestRepositoryFactory.create(resourceLoaderProvider,
                    manifestParserProvider, manifestLoaderProvider));
            // ResourceRequest and DownloadService in initPlaylistMedia both take this queue.
            resourceQueueProvider = DoubleCheck.provider(ResourceQueueFactory.create(schedulerProvider,
                    playerScope.eventEmitterProvider));
        }

        /**
         * Last init step: resource requests, the task runner, resource and download services and
         * ad resources, then the cast, ABR and bitrate providers that SourceScope reads.
         */
        private void initPlaylistMedia(ClientModule clientModule, PlaylistConfig config) {
            resourceRequestProvider = DoubleCheck.provider(ResourceRequestFactory.create(resourceQueueProvider,
                    playerScope.userAgentProvider, playerScope.playerConfigProvider));
            // Ad timing is read by the task runner here and by every session's AdTimer.
            adTimingProvider = DoubleCheck.provider(AdTimingFactory.create(playerScope.adSettingsProvider));
            taskRunnerFactory = TaskRunnerFactory.create(schedulerProvider, adTimingProvider,
                    playerScope.eventEmitterProvider, playlistCoroutineScopeProvider);
            taskRunnerProvider = TaskRunnerProviderFactory.create(taskRunnerFactory);
            // Takes the scheduler and repository from initPlaylistEvents and the request and task
            // runner providers from the lines above.
            resourceServiceProvider = DoubleCheck.provider(ResourceServiceFactory.create(playlistCoroutineScopeProvider,
                    positionServiceProvider, playerScope.eventEmitterProvider, resourceSchedulerProvider,
                    playlistStoreProvider, manifestRepositoryProvider, schedulerProvider,
                    playerScope.playerConfigProvider, resourceRequestProvider, taskRunnerProvider));
            // The only place clientModule is read in this scope; AdResource takes the result.
            clientProvider = ClientFactory.create(clientModule);
            downloaderProvider = DoubleCheck.provider(DownloaderFactory.create(httpDataSourceFactoryProvider,
                    playerScope.eventEmitterProvider));
            downloadServiceProvider = DoubleCheck.provider(DownloadServiceFactory.create(playlistCoroutineScopeProvider,
                    positionServiceProvider, playerScope.eventEmitterProvider, downloaderProvider,
                    playerScope.playerConfigProvider, resourceQueueProvider));
            // Combines resource service, client and download service; each SessionScope's event
            // relay, break handler and session handler take this one provider.
            adResourceProvider = DoubleCheck.provider(AdResourceFactory.create(playerScope.eventEmitterProvider,
                    resourceServiceProvider, clientProvider, downloadServiceProvider));
            // Cast settings are read by each source's Adaptation, AbrController and
            // BandwidthSettings; the bitrate estimator, built from ABR settings, is read by
            // AbrController.
            castSettingsProvider = DoubleCheck.provider(CastSettingsFactory.create());
            abrSettingsProvider = DoubleCheck.provider(AbrSettingsFactory.create());
            bitrateEstimatorProvider = DoubleCheck.provider(BitrateEstimatorFactory.create(abrSettingsProvider));
        }
    }

    /**
     * Per-source scope built with its parent PlayerScope and PlaylistScope. It caches one instance
     * of each source-level object and reaches into both parents for shared ones such as the
     * playlist store, coroutine scope and exoDispatcher, and the player's ExoPlayer provider.
     * Three init methods fill the fields in order and end with the SourceController that
     * getSourceController() returns.
     */
    public static final class SourceScope implements SourceScopeApi {
        /**
         * Wraps the source id; the store config and many source-level factories take it.
         */
        Provider sourceIdProvider;
        Provider sourceStoreConfigProvider;
        Provider sourceStoreProvider;
        Provider sourceCoroutineScopeProvider;
        Provider changeListenerProvider;
        /**
         * Source-level emitter built from the change listener and the player emitter; most source
         * factories take it instead of the player emitter.
         */
        Provider sourceEventEmitterProvider;
        Provider sourcePositionProvider;
        Provider sourceStateProvider;
        Provider sourceConfigProvider;
        Provider manifestConfigProvider;
        Provider sourceCapabilitiesProvider;
        Provider videoConfigProvider;
        Provider manifestParserSettingsProvider;
        Provider audioConfigProvider;
        Provider subtitleConfigProvider;
        Provider segmentSettingsProvider;
        Provider segmentConfigProvider;
        Provider manifestTrackProvider;
        Provider hlsConfigProvider;
        Provider sourceMetricsProvider;
        Provider sourceMetricsCollectorProvider;
        Provider manifestSegmentProvider;
        Provider hlsMediaSourceProvider;
        Provider abrConfigProvider;
        Provider abrNetworkProvider;
        Provider id3SettingsProvider;
        Provider id3DecoderProvider;
        Provider id3ServiceProvider;
        Provider adaptationProvider;
        Provider timelineSettingsProvider;
        Provider timelineMapperProvider;
        Provider abrControllerProvider;
        Provider videoFilterProvider;
        Provider audioFilterProvider;
        Provider thumbnailFilterProvider;
        Provider trackFilterProvider;
        Provider loaderProvider;
        Provider sourceLiveConfigProvider;
        Provider liveLoaderProvider;
        Provider loadErrorPolicyProvider;
        Provider loadControlProvider;
        Provider manifestEventsProvider;
        Provider trackSelectorProvider;
        Provider sourceLoaderProvider;
        Provider videoTrackProvider;
        Provider thumbnailTrackProvider;
        Provider thumbnailLoaderProvider;
        Provider bandwidthSettingsProvider;
        Provider bandwidthSamplerProvider;
        Provider bandwidthEstimatorProvider;
        Provider bandwidthMeterServiceProvider;
        Provider sourceTimeProvider;
        Provider sourceBufferProvider;
        Provider hlsPlaylistProvider;
        Provider sourceBandwidthProvider;
        Provider sourceBandwidthReporterProvider;
        Provider manifestStateProvider;
        Provider manifestTrackServiceProvider;
        Provider videoQualityProvider;
        Provider audioTrackProvider;
        Provider audioQualityProvider;
        Provider audioStateProvider;
        Provider segmentTrackerProvider;
        Provider segmentEventsProvider;
        Provider segmentLoaderProvider;
        Provider subtitleStateProvider;
        Provider manifestRefreshProvider;
        Provider manifestUpdaterProvider;
        Provider adInsertionConfigProvider;
        Provider adInsertionProvider;
        Provider mediaTrackProvider;
        Provider bufferControllerProvider;
        Provider sourceControllerProvider;
        private final SourceScope sourceScope = this;
        private final PlayerScope playerScope;
        private final PlaylistScope playlistScope;

        /**
         * Repeated calls on one SourceScope return the same controller.
         */
        @Override
        public SourceController getSourceController() {
            // The field is plain Provider, so the result is cast to SourceController.
            return (SourceController) sourceControllerProvider.get();
        }

        /**
         * First init step: source identity, store, coroutine scope and emitter, then configs,
         * capabilities, manifest tracks, metrics, the HLS media source and ABR network.
         */
        private void initSourceProviders(String sourceId, ChangeListener changeListener,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            sourceIdProvider = InstanceFactory.create(sourceId);
            sourceStoreConfigProvider = DoubleCheck.provider(SourceStoreConfigFactory.create(sourceIdProvider));
            // Derived from the playlist store and this source's store config, completing the
            // player, playlist, source store chain.
            sourceStoreProvider = DoubleCheck.provider(SourceStoreFactory.create(playlistScope.playlistStoreProvider,
                    sourceStoreConfigProvider));
            sourceCoroutineScopeProvider = DoubleCheck.provider(SourceCoroutineScopeFactory.create(
                    playlistScope.playlistCoroutineScopeProvider));
            changeListenerProvider = InstanceFactory.create(changeListener);
            // Needs changeListenerProvider from the line before.
            sourceEventEmitterProvider = DoubleCheck.provider(SourceEventEmitterFactory.create(changeListenerProvider,
                    playerScope.eventEmitterProvider));
            sourcePositionProvider = DoubleCheck.provider(SourcePositionFactory.create(sourceCoroutineScopeProvider,
                    sourceStoreProvider, sourceEventEmitterProvider));
            // Combines source id, emitter and store with the playlist state.
            sourceStateProvider = DoubleCheck.provider(SourceStateFactory.create(sourceIdProvider, sourceEventEmitterProvider,
                    sourceStoreProvider, playlistScope.playlistStateProvider));
            // Assigned before the video, audio, subtitle and segment configs below, all of which
            // take it.
            sourceConfigProvider = InstanceFactory.create(sourceConfig);
            manifestConfigProvider = DoubleCheck.provider(ManifestConfigFactory.create(playerScope.configServiceProvider));
            // Capabilities combine device capabilities with the source emitter; the configs, Id3
            // service, adaptation, ABR controller, load control, bandwidth meter service and
            // SourceController take them.
            sourceCapabilitiesProvider = DoubleCheck.provider(SourceCapabilitiesFactory.create(
                    playerScope.deviceCapabilitiesProvider, sourceEventEmitterProvider));
            videoConfigProvider = DoubleCheck.provider(VideoConfigFactory.create(sourceConfigProvider, manifestConfigProvider,
                    sourceCapabilitiesProvider));
            manifestParserSettingsProvider = DoubleCheck.provider(ManifestParserSettingsFactory.create());
            audioConfigProvider = DoubleCheck.provider(AudioConfigFactory.create(playerScope.playerConfigProvider,
                    sourceConfigProvider, manifestParserSettingsProvider));
            subtitleConfigProvider = DoubleCheck.provider(SubtitleConfigFactory.create(sourceConfigProvider,
                    manifestConfigProvider, sourceCapabilitiesProvider));
            segmentSettingsProvider = DoubleCheck.provider(SegmentSettingsFactory.create());
            // Needs subtitleConfigProvider from two lines above, as well as capabilities and
            // segment settings.
            segmentConfigProvider = DoubleCheck.provider(SegmentConfigFactory.create(sourceConfigProvider, subtitleConfigProvider,
                    sourceCapabilitiesProvider, segmentSettingsProvider));
            // Needs video, audio and segment configs from the lines above; HlsMediaSource and
            // ManifestTrackService take it.
            manifestTrackProvider = DoubleCheck.provider(ManifestTrackFactory.create(sourceIdProvider, sourceStoreProvider,
                    videoConfigProvider, audioConfigProvider, segmentConfigProvider, sourceEventEmitterProvider));
            hlsConfigProvider = DoubleCheck.provider(HlsConfigFactory.create(playerScope.configServiceProvider));
            sourceMetricsProvider = DoubleCheck.provider(SourceMetricsFactory.create(sourceIdProvider, sourceStoreProvider,
                    hlsConfigProvider));
            // Takes source metrics from the line before and the playlist-level exoDispatcher.
            sourceMetricsCollectorProvider = DoubleCheck.provider(SourceMetricsCollectorFactory.create(sourceIdProvider,
                    sourceStoreProvider, sourceCoroutineScopeProvider, sourceMetricsProvider,
                    playerScope.exoPlayerProvider, sourceEventEmitterProvider, playlistScope.exoDispatcherProvider));
            manifestSegmentProvider = DoubleCheck.provider(ManifestSegmentFactory.create(sourceIdProvider, sourceStoreProvider,
                    segmentSettingsProvider));
            // Gathers store, state, manifest tracks, metrics collector and manifest segments from
            // above; SourceLoader and SourceController take it.
            hlsMediaSourceProvider = DoubleCheck.provider(HlsMediaSourceFactory.create(sourceIdProvider,
                    sourceCoroutineScopeProvider, sourceStoreProvider, playerScope.exoPlayerProvider,
                    sourceStateProvider, manifestTrackProvider, sourceMetricsCollectorProvider,
                    manifestSegmentProvider, playerScope.networkClientProvider, sourceEventEmitterProvider,
                    playlistScope.exoDispatcherProvider));
            abrConfigProvider = DoubleCheck.provider(AbrConfigFactory.create());
            // Combines player-level connectivity manager with the source coroutine scope;
            // Id3Service and Adaptation in initSourcePlayback need it.
            abrNetworkProvider = DoubleCheck.provider(AbrNetworkFactory.create(playerScope.connectivityManagerProvider,
                    sourceCoroutineScopeProvider));
        }

        /**
         * Both parent references are stored before the init calls because initSourceProviders
         * already reads fields of both parents. The three calls run in dependency order; for
         * example initSourcePlayback's Id3Service needs abrNetworkProvider, the last field
         * initSourceProviders sets.
         */
        public SourceScope(PlayerScope playerScope, PlaylistScope playlistScope, String sourceId,
                ChangeListener changeListener, SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            this.playerScope = playerScope;
            this.playlistScope = playlistScope;
            initSourceProviders(sourceId, changeListener, sourceLiveConfig, sourceConfig);
            initSourcePlayback(sourceId, changeListener, sourceLiveConfig, sourceConfig);
            initSourceOutput(sourceId, changeListener, sourceLiveConfig, sourceConfig);
        }

        /**
         * Second init step: Id3, adaptation, timeline and ABR, track filters, loading, track
         * selection and bandwidth estimation.
         */
        private void initSourcePlayback(String sourceId, ChangeListener changeListener,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            id3SettingsProvider = DoubleCheck.provider(Id3SettingsFactory.create());
            id3DecoderProvider = DoubleCheck.provider(Id3DecoderFactory.create(id3SettingsProvider));
            id3ServiceProvider = DoubleCheck.provider(Id3ServiceFactory.create(abrNetworkProvider, id3DecoderProvider,
                    sourceCapabilitiesProvider));
            // Takes playlist-level cast settings and player-level cast availability alongside
            // source capabilities and ABR network.
            adaptationProvider = DoubleCheck.provider(AdaptationFactory.create(sourceCoroutineScopeProvider, abrNetworkProvider,
                    sourceCapabilitiesProvider, playlistScope.castSettingsProvider,
                    playerScope.castAvailabilityProvider));
            // Timeline settings feed the mapper here and LiveLoader below.
            timelineSettingsProvider = DoubleCheck.provider(TimelineSettingsFactory.create());
            timelineMapperProvider = DoubleCheck.provider(TimelineMapperFactory.create(timelineSettingsProvider));
            // Combines source-level config and ABR pieces with the playlist's bitrate estimator,
            // cast settings and time shift.
            abrControllerProvider = DoubleCheck.provider(AbrControllerFactory.create(sourceIdProvider,
                    sourceCoroutineScopeProvider, sourceStoreProvider, sourceEventEmitterProvider,
                    sourceConfigProvider, playerScope.playerConfigProvider, playerScope.exoPlayerProvider,
                    playerScope.castAvailabilityProvider, sourceCapabilitiesProvider, abrConfigProvider,
                    id3ServiceProvider, adaptationProvider, playlistScope.bitrateEstimatorProvider,
                    playlistScope.castSettingsProvider, timelineMapperProvider, playlistScope.timeShiftProvider));
            // The video filter also feeds ThumbnailLoader, the audio filter BandwidthMeterService
            // and the thumbnail filter ThumbnailTrack; TrackFilter combines all three.
            videoFilterProvider = DoubleCheck.provider(VideoFilterFactory.create());
            audioFilterProvider = DoubleCheck.provider(AudioFilterFactory.create());
            thumbnailFilterProvider = DoubleCheck.provider(ThumbnailFilterFactory.create());
            trackFilterProvider = DoubleCheck.provider(TrackFilterFactory.create(videoFilterProvider, audioFilterProvider,
                    thumbnailFilterProvider));
            // Uses the playlist's HTTP data source factory, so source loading goes through the
            // same HTTP stack as playlist-level resource loading.
            loaderProvider = DoubleCheck.provider(LoaderFactory.create(playerScope.contextProvider,
                    playerScope.playerConfigProvider, playlistScope.httpDataSourceFactoryProvider));
            // Wrapped here, just before LiveLoader takes it; SourceController also receives it.
            sourceLiveConfigProvider = InstanceFactory.create(sourceLiveConfig);
            liveLoaderProvider = DoubleCheck.provider(LiveLoaderFactory.create(playerScope.configServiceProvider,
                    sourceLiveConfigProvider, playerScope.timelineClockProvider, hlsConfigProvider,
                    timelineSettingsProvider, sourceEventEmitterProvider));
            loadErrorPolicyProvider = DoubleCheck.provider(LoadErrorPolicyFactory.create());
            loadControlProvider = DoubleCheck.provider(LoadControlFactory.create(sourceCapabilitiesProvider,
                    playerScope.exoPlayerProvider, loadErrorPolicyProvider));
            manifestEventsProvider = DoubleCheck.provider(ManifestEventsFactory.create(sourceIdProvider, sourceStoreProvider,
                    sourceEventEmitterProvider));
            trackSelectorProvider = DoubleCheck.provider(TrackSelectorFactory.create(playerScope.playerConfigProvider));
            // Pulls together HLS media source, loader, live loader, load control, manifest events
            // and track selector, with a retry provider created inline.
            sourceLoaderProvider = DoubleCheck.provider(SourceLoaderFactory.create(sourceIdProvider,
                    playerScope.playerConfigProvider, playerScope.mainHandlerProvider,
                    playlistScope.playlistStateProvider, hlsMediaSourceProvider, loaderProvider, liveLoaderProvider,
                    loadControlProvider, manifestEventsProvider, trackSelectorProvider, LoadRetryFactory.create(),
                    sourceStoreProvider, playerScope.exoPlayerProvider));
            videoTrackProvider = DoubleCheck.provider(VideoTrackFactory.create(sourceCoroutineScopeProvider, sourceStoreProvider,
                    sourceEventEmitterProvider));
            thumbnailTrackProvider = DoubleCheck.provider(ThumbnailTrackFactory.create(sourceCoroutineScopeProvider,
                    sourceIdProvider, sourceStoreProvider, sourceEventEmitterProvider, playerScope.exoPlayerProvider,
                    thumbnailFilterProvider));
            thumbnailLoaderProvider = DoubleCheck.provider(ThumbnailLoaderFactory.create(sourceIdProvider,
                    sourceCoroutineScopeProvider, sourceStoreProvider, sourceEventEmitterProvider,
                    playerScope.exoPlayerProvider, videoFilterProvider));
            // Built from the playlist's cast settings; the estimator two lines below combines it
            // with the sampler.
            bandwidthSettingsProvider = DoubleCheck.provider(BandwidthSettingsFactory.create(playlistScope.castSettingsProvider));
            bandwidthSamplerProvider = DoubleCheck.provider(BandwidthSamplerFactory.create());
            bandwidthEstimatorProvider = DoubleCheck.provider(BandwidthEstimatorFactory.create(bandwidthSettingsProvider,
                    bandwidthSamplerProvider));
        }

        /**
         * Last init step; uses filters, bandwidth estimator and manifest tracks from earlier steps
         * and ends with SourceController.
         */
        private void initSourceOutput(String sourceId, ChangeListener changeListener,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            // Takes the audio filter and bandwidth estimator from initSourcePlayback.
            bandwidthMeterServiceProvider = DoubleCheck.provider(BandwidthMeterServiceFactory.create(sourceIdProvider,
                    sourceCoroutineScopeProvider, sourceStoreProvider, sourceEventEmitterProvider,
                    playerScope.exoPlayerProvider, audioFilterProvider, bandwidthEstimatorProvider,
                    sourceCapabilitiesProvider));
            sourceTimeProvider = DoubleCheck.provider(SourceTimeFactory.create(sourceIdProvider, sourceStoreProvider,
                    sourceEventEmitterProvider, playerScope.exoPlayerProvider));
            sourceBufferProvider = DoubleCheck.provider(SourceBufferFactory.create(sourceIdProvider, sourceCoroutineScopeProvider,
                    sourceStoreProvider, sourceEventEmitterProvider));
            // Reads player-level buffer service and playlist-level store and state, as well as
            // source config.
            hlsPlaylistProvider = DoubleCheck.provider(HlsPlaylistFactory.create(sourceIdProvider,
                    playerScope.playerConfigProvider, playlistScope.playlistStoreProvider,
                    playlistScope.playlistStateProvider, sourceConfigProvider, playerScope.bufferServiceProvider,
                    sourceEventEmitterProvider));
            // Built on the player-level bandwidth meter; the reporter on the next line wraps it.
            sourceBandwidthProvider = DoubleCheck.provider(SourceBandwidthFactory.create(sourceIdProvider, sourceStoreProvider,
                    playerScope.bandwidthMeterProvider));
            sourceBandwidthReporterProvider = DoubleCheck.provider(SourceBandwidthReporterFactory.create(sourceStoreProvider,
                    sourceBandwidthProvider));
            manifestStateProvider = DoubleCheck.provider(ManifestStateFactory.create(sourceIdProvider, sourceStoreProvider));
            manifestTrackServiceProvider = DoubleCheck.provider(ManifestTrackServiceFactory.create(sourceIdProvider,
                    sourceStoreProvider, manifestTrackProvider, playerScope.exoPlayerProvider));
            videoQualityProvider = DoubleCheck.provider(VideoQualityFactory.create(sourceStoreProvider,
                    sourceEventEmitterProvider, playerScope.networkClientProvider, sourceCoroutineScopeProvider));
            audioTrackProvider = DoubleCheck.provider(AudioTrackFactory.create(sourceCoroutineScopeProvider, sourceStoreProvider,
                    sourceEventEmitterProvider));
            audioQualityProvider = DoubleCheck.provider(AudioQualityFactory.create(sourceStoreProvider,
                    sourceEventEmitterProvider, playerScope.networkClientProvider, sourceCoroutineScopeProvider));
            audioStateProvider = DoubleCheck.provider(AudioStateFactory.create(sourceIdProvider, sourceStoreProvider,
                    sourceCoroutineScopeProvider));
            segmentTrackerProvider = DoubleCheck.provider(SegmentTrackerFactory.create(sourceCoroutineScopeProvider,
                    sourceStoreProvider, sourceEventEmitterProvider));
            segmentEventsProvider = DoubleCheck.provider(SegmentEventsFactory.create(sourceCoroutineScopeProvider,
                    sourceStoreProvider, sourceEventEmitterProvider));
            segmentLoaderProvider = DoubleCheck.provider(SegmentLoaderFactory.create(sourceStoreProvider,
                    playerScope.networkClientProvider, sourceCoroutineScopeProvider));
            subtitleStateProvider = DoubleCheck.provider(SubtitleStateFactory.create(sourceIdProvider, sourceStoreProvider,
                    sourceCoroutineScopeProvider));
            manifestRefreshProvider = DoubleCheck.provider(ManifestRefreshFactory.create(sourceIdProvider, sourceStoreProvider,
                    sourceEventEmitterProvider));
            // Needs manifestRefreshProvider from the line before.
            manifestUpdaterProvider = DoubleCheck.provider(ManifestUpdaterFactory.create(sourceIdProvider,
                    sourceCoroutineScopeProvider, sourceConfigProvider, sourceStoreProvider,
                    sourceEventEmitterProvider, playerScope.exoPlayerProvider, manifestRefreshProvider));
            // Derived from the playlist's ad manager, so ad insertion in every source of a
            // playlist uses that playlist's one manager.
            adInsertionConfigProvider = DoubleCheck.provider(AdInsertionConfigFactory.create(playlistScope.adManagerProvider));
            adInsertionProvider = DoubleCheck.provider(AdInsertionFactory.create(sourceIdProvider, sourceCoroutineScopeProvider,
                    sourceStoreProvider, playerScope.exoPlayerProvider, playerScope.playerConfigProvider,
                    adInsertionConfigProvider));
            mediaTrackProvider = DoubleCheck.provider(MediaTrackFactory.create(sourceCoroutineScopeProvider, sourceStoreProvider,
                    sourceEventEmitterProvider));
            bufferControllerProvider = DoubleCheck.provider(BufferControllerFactory.create(sourceIdProvider, sourceStoreProvider,
                    sourceEventEmitterProvider, playerScope.bufferServiceProvider, sourceConfigProvider,
                    sourceCoroutineScopeProvider));
            // Top of the source graph, taking the playlist-level remote view and providers from
            // all three source init steps, so it must be the final assignment. Being cached per
            // SourceScope, two sources in one playlist get two separate controllers.
            sourceControllerProvider = DoubleCheck.provider(SourceControllerFactory.create(playerScope.exoPlayerProvider,
                    sourceStoreProvider, playlistScope.remoteViewProvider, sourcePositionProvider,
                    hlsMediaSourceProvider, abrControllerProvider, trackFilterProvider, sourceLoaderProvider,
                    videoTrackProvider, thumbnailTrackProvider, thumbnailLoaderProvider,
                    bandwidthMeterServiceProvider, sourceTimeProvider, sourceBufferProvider, hlsPlaylistProvider,
                    hlsConfigProvider, sourceBandwidthReporterProvider, manifestEventsProvider, manifestStateProvider,
                    manifestTrackServiceProvider, videoQualityProvider, audioTrackProvider, audioQualityProvider,
                    audioStateProvider, segmentSettingsProvider, segmentTrackerProvider, segmentEventsProvider,
                    segmentLoaderProvider, subtitleStateProvider, sourceCapabilitiesProvider, manifestUpdaterProvider,
                    sourceLiveConfigProvider, adInsertionProvider, mediaTrackProvider, bufferControllerProvider,
                    manifestRefreshProvider));
        }
    }

    /**
     * Per-ad-session scope created by SessionScopeFactoryImplHolder.createSession. Its ad objects
     * are cached per session, while the ad player, ad settings, scheduler, ad timing, ad resource
     * and playlist coroutine scope come from the parents. Consecutive sessions therefore share
     * those but not their own session state, queue or controllers.
     */
    public static final class SessionScope implements SessionScopeApi {
        Provider adDisplayProvider;
        Provider adEventRelayProvider;
        Provider adClockProvider;
        Provider adSessionStateProvider;
        Provider adBreakHandlerProvider;
        Provider adQueueProvider;
        Provider adSessionConfigProvider;
        Provider adSchedulePolicyProvider;
        Provider adSessionControllerProvider;
        Provider adTimerProvider;
        Provider adProgressProvider;
        Provider adSessionHandlerProvider;
        private final SessionScope sessionScope = this;
        private final PlayerScope playerScope;
        private final PlaylistScope playlistScope;

        /**
         * Both parents are stored before initSessionServices, which reads their fields on most of
         * its lines.
         */
        public SessionScope(PlayerScope playerScope, PlaylistScope playlistScope) {
            this.playerScope = playerScope;
            this.playlistScope = playlistScope;
            initSessionServices();
        }

        /**
         * Only init step of this scope; each line reads providers assigned above it or parent
         * fields.
         */
        private void initSessionServices() {
            adDisplayProvider = DoubleCheck.provider(AdDisplayFactory.create(playerScope.contextProvider,
                    playerScope.adPlayerProvider, playerScope.adSettingsProvider));
            adEventRelayProvider = DoubleCheck.provider(AdEventRelayFactory.create(playerScope.adPlayerProvider,
                    playerScope.eventEmitterProvider, playlistScope.adResourceProvider));
            adClockProvider = DoubleCheck.provider(AdClockFactory.create(playerScope.eventEmitterProvider));
            // One state object per session, taken by the break handler, queue, schedule policy,
            // session controller, progress and session handler.
            adSessionStateProvider = DoubleCheck.provider(AdSessionStateFactory.create(playerScope.eventEmitterProvider));
            adBreakHandlerProvider = DoubleCheck.provider(AdBreakHandlerFactory.create(playerScope.adPlayerProvider,
                    playerScope.eventEmitterProvider, playlistScope.adResourceProvider, adClockProvider,
                    adSessionStateProvider));
            adQueueProvider = DoubleCheck.provider(AdQueueFactory.create(adSessionStateProvider));
            adSessionConfigProvider = DoubleCheck.provider(AdSessionConfigFactory.create(playerScope.playerConfigProvider));
            // Needs session state, queue and session config from the lines above.
            adSchedulePolicyProvider = DoubleCheck.provider(AdSchedulePolicyFactory.create(adSessionStateProvider,
                    adQueueProvider, adSessionConfigProvider));
            // Combines session-level handlers, relay, state, queue and policy with playlist store,
            // coroutine scope and state.
            adSessionControllerProvider = DoubleCheck.provider(AdSessionControllerFactory.create(
                    playlistScope.playlistStoreProvider, playerScope.eventEmitterProvider,
                    playlistScope.playlistCoroutineScopeProvider, playerScope.playerConfigProvider,
                    adBreakHandlerProvider, adEventRelayProvider, playerScope.adSettingsProvider,
                    adSessionStateProvider, adQueueProvider, adSchedulePolicyProvider,
                    playlistScope.playlistStateProvider));
            // Uses the playlist's scheduler and ad timing with the player's ad player and ad
            // settings.
            adTimerProvider = DoubleCheck.provider(AdTimerFactory.create(playerScope.adPlayerProvider,
                    playlistScope.schedulerProvider, playerScope.adSettingsProvider, playlistScope.adTimingProvider,
                    playlistScope.playlistCoroutineScopeProvider));
            adProgressProvider = DoubleCheck.provider(AdProgressFactory.create(playlistScope.playlistCoroutineScopeProvider,
                    adSessionStateProvider, playerScope.eventEmitterProvider));
            // Final assignment; every session-level provider it takes is set above, and it also
            // takes the playlist's ad resource.
            adSessionHandlerProvider = DoubleCheck.provider(AdSessionHandlerFactory.create(playerScope.adPlayerProvider,
                    adDisplayProvider, adEventRelayProvider, adBreakHandlerProvider, adSessionControllerProvider,
                    adSessionStateProvider, adTimerProvider, playlistScope.adResourceProvider, adProgressProvider));
        }

        @Override
        public AdSessionHandler getSessionHandler() {
            // The field is plain Provider, so the result is cast to AdSessionHandler.
            return (AdSessionHandler) adSessionHandlerProvider.get();
        }
    }

    /**
     * Creates SourceScopes for one playlist; its private constructor is reached only through
     * PlaylistScope.sourceScopeFactory().
     */
    public static final class SourceScopeFactoryImpl implements SourceScopeApi.SourceScopeFactory {
        private final PlayerScope playerScope;
        private final PlaylistScope playlistScope;

        private SourceScopeFactoryImpl(PlayerScope playerScope, PlaylistScope playlistScope) {
            this.playerScope = playerScope;
            this.playlistScope = playlistScope;
        }

        @Override
        public SourceScopeApi createSource(String sourceId, ChangeListener changeListener,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            // Each getClass() call throws NullPointerException on a null argument, so the
            // sourceLiveConfig must be non-null too even though only live loading and
            // SourceController read it.
            sourceId.getClass();
            changeListener.getClass();
            sourceLiveConfig.getClass();
            sourceConfig.getClass();
            // Each call builds a new SourceScope, so two calls with the same sourceId still yield
            // two independent scopes.
            return new SourceScope(playerScope, playlistScope, sourceId, changeListener, sourceLiveConfig,
                    sourceConfig);
        }
    }

    /**
     * Creates SessionScopes for one player and playlist pair; instances come from the anonymous
     * sessionScopeFactoryProvider in PlaylistScope.
     */
    public static final class SessionScopeFactoryImplHolder implements SessionScopeApi.SessionScopeFactory {
        private final PlayerScope playerScope;
        private final PlaylistScope playlistScope;

        private SessionScopeFactoryImplHolder(PlayerScope playerScope, PlaylistScope playlistScope) {
            this.playerScope = playerScope;
            this.playlistScope = playlistScope;
        }

        @Override
        public SessionScopeApi createSession() {
            // No arguments to check; each call builds a new SessionScope with its own cached ad
            // objects.
            return new SessionScope(playerScope, playlistScope);
        }
    }

    /**
     * Creates PlaylistScopes for one player; its private constructor is reached only through
     * PlayerScope.playlistScopeFactory().
     */
    public static final class PlaylistScopeFactoryImpl implements PlaylistScopeApi.PlaylistScopeFactory {
        private final PlayerScope playerScope;

        private PlaylistScopeFactoryImpl(PlayerScope playerScope) {
            this.playerScope = playerScope;
        }

        @Override
        public PlaylistScopeApi createPlaylist(PlaylistConfig playlistConfig) {
            // Throws NullPointerException on a null config before anything is built. Each playlist
            // then gets its own new ClientModule, so each PlaylistScope's clientProvider reads a
            // distinct module instance.
            playlistConfig.getClass();
            return new PlaylistScope(playerScope, new ClientModule(), playlistConfig);
        }
    }
}
