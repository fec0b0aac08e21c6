package com.bitmovin.player.core.factory;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.di.ContextFactory;
import com.bitmovin.player.core.di.SessionFactory;
import com.bitmovin.player.core.di.SourceFactory2;
import com.bitmovin.player.core.di.PlaylistFactory;
import com.bitmovin.player.core.di.ConfigBundleFactory;
import com.bitmovin.player.core.di.CastContextFactory;
import com.bitmovin.player.core.di.ManagerFactory;
import com.bitmovin.player.core.di.PlaylistSourceFactory;
import com.bitmovin.player.core.di.ScopedFactory;
import com.bitmovin.player.core.di.CoroutineScopeFactory;
import com.bitmovin.player.core.di.BaseUrlExclusionListFactory;
import com.bitmovin.player.core.di.WebvttParserFactory;
import com.bitmovin.player.core.di.VrRendererFactory;
import com.bitmovin.player.core.advertising.PlaybackSourceProviderFactory;
import com.bitmovin.player.core.advertising.ContextPlayerProviderFactory;
import com.bitmovin.player.core.advertising.EventProviderFactory;
import com.bitmovin.player.core.advertising.AdvertisingProviderFactory;
import com.bitmovin.player.core.advertising.SchedulerProviderFactory;
import com.bitmovin.player.core.ima.AdsObjectProvider;
import com.bitmovin.player.core.ima.AdsControllerFactory;
import com.bitmovin.player.core.http.RequestDataSourceFactoryHolderFactory;
import com.bitmovin.player.core.http.RequestDataSourceFactoryProviderImpl;
import com.bitmovin.player.core.http.PlayerHttpDataSourceFactoryHolderFactory;
import com.bitmovin.player.core.http.ProxyHttpDataSourceFactoryProviderImpl;
import com.bitmovin.player.core.http.TransferDataSourceFactory;
import com.bitmovin.player.core.http.TransferDataSourceFactoryProviderImpl;
import com.bitmovin.player.core.cast.CastMetadataFactory;
import com.bitmovin.player.core.cast.CastRemoteFactory;
import com.bitmovin.player.core.cast.CastHandlerFactory;
import com.bitmovin.player.core.cast.CastPlaybackFactory;
import com.bitmovin.player.core.cast.CastPlayerFactory;
import com.bitmovin.player.core.cast.CastSubtitleFactory;
import com.bitmovin.player.core.cast.CastTrackFactory;
import com.bitmovin.player.core.cast.CastSessionStateFactory;
import com.bitmovin.player.core.playback.ProviderWithThreeDeps;
import com.bitmovin.player.core.playback.LicenseKeyHolder;
import com.bitmovin.player.core.playback.PlayerStateProvider;
import com.bitmovin.player.core.playback.SessionComponentProvider;
import com.bitmovin.player.core.playback.PlayerApiProvider;
import com.bitmovin.player.core.playback.RendererProvider;
import com.bitmovin.player.core.playback.ThreeDepProvider;
import com.bitmovin.player.core.playback.FourDepProvider;
import com.bitmovin.player.core.playback.PlayerApi;
import com.bitmovin.player.core.playback.CastPlayerProvider;
import com.bitmovin.player.core.playback.PlaybackManagerFactory;
import com.bitmovin.player.core.playback.PlaybackFactory;
import com.bitmovin.player.core.playback.SourceProvider2;
import com.bitmovin.player.core.playback.PlayerCoreProvider;
import com.bitmovin.player.core.playback.PlaylistProvider;
import com.bitmovin.player.core.live.ReceiverFactory;
import com.bitmovin.player.core.live.TimeShiftFactory;

import java.util.Objects;

// Dependency graph of the player, its playlists, sources and advertising.
public abstract class PlayerComponentFactory {
    /**
     * Every call returns a new factory. It holds no fields, so any instance builds the same kind
     * of component.
     */
    public static PlayerComponent.Factory newFactory() {
        return new PlayerFactoryImpl();
    }

    public static final class PlayerFactoryImpl implements PlayerComponent.Factory {
        /**
         * The private constructor means code outside PlayerComponentFactory can only get a factory
         * through newFactory.
         */
        private PlayerFactoryImpl() {}

        @Override
        public PlayerComponent create(Context context, PlayerConfig config, LicenseKeyHolder licenseKeyHolder,
                com.bitmovin.player.core.state.PlayerStateHandler playerStateHandler) {
            // A null argument throws NullPointerException here, before any binding is built. These
            // four checks only run when the component is built through this factory. The
            // PlayerComponentImpl constructor itself does not repeat them.
            Objects.requireNonNull(context);
            Objects.requireNonNull(config);
            Objects.requireNonNull(licenseKeyHolder);
            Objects.requireNonNull(playerStateHandler);
            // Each player component gets a new AndroidModule. Only LooperFactory, HandlerFactory,
            // SystemServiceFactory and PackageInfoFactory take it.
            return new PlayerComponentImpl(new com.bitmovin.player.core.di.AndroidModule(), context, config,
                    licenseKeyHolder, playerStateHandler);
        }
    }

    // Player scoped bindings; created once per player instance.
    public static final class PlayerComponentImpl implements PlayerComponent {
        /**
         * The constructor assigns each of these fields exactly once, through initialize,
         * initialize2 and initialize3. Nothing shown reassigns them afterwards. Playlist, source
         * and analytics components read them directly.
         */
        X0.d errorHandlerProvider;
        X0.d playerStateHandlerProvider;
        X0.d viewControllerProvider;
        X0.d managerProvider;
        X0.d offlineStateProvider;
        X0.d storeProvider;
        X0.d audioFocusHolderProvider;
        X0.d audioFocusManagerProvider;
        X0.d fourDepProvider;
        X0.d hlsParserHolderProvider;
        X0.d preloaderProvider;
        X0.d vrRendererProvider;
        X0.d vrViewProvider;
        X0.d vrControllerProvider;
        X0.d keyInputHandlerProvider;
        X0.d metadataDecoderProvider;
        X0.d playbackSourceProvider;
        X0.d playbackConfigProvider;
        X0.d sdkSettingsProvider;
        X0.d contextPlayerProvider;
        X0.d castConfigProvider;
        X0.d adsObjectProvider;
        X0.d castManagerProvider;
        X0.d resourceIdentifierProvider;
        X0.d castContextProvider;
        X0.d castTrackProvider;
        X0.d castHandlerProvider;
        X0.d playerConfigProvider;
        X0.d timerProvider;
        X0.d contextProvider;
        X0.d castSessionStateProvider;
        X0.d looperProvider;
        X0.d castSessionManagerProvider;
        X0.d handlerProvider;
        X0.d persistentStoreProvider;
        X0.d mainScopeProvider;
        X0.d hlsPlaylistLoaderProvider;
        X0.d eventBusProvider;
        X0.d interstitialManagerProvider;
        X0.d configBundleProvider;
        X0.d playerProvider;
        X0.d eventEmitterProvider;
        X0.d resourceLoaderProvider;
        X0.d deviceInfoProvider;
        X0.d resourceResolverProvider;
        X0.d connectivityManagerProvider;
        X0.d networkObserverProvider;
        X0.d networkMonitorProvider;
        X0.d systemServiceProvider;
        X0.d networkStateProvider;
        X0.d packageInfoProvider;
        X0.d coroutineScopeProvider;
        X0.d audioFocusAdapterProvider;
        X0.d scopeProvider;
        X0.d licenseKeyHolderProvider;
        X0.d licenseCheckerProvider;
        X0.d licenseTrackerProvider;
        X0.d mediaEventRelayProvider;
        X0.d adConfigHolderProvider;
        X0.d schedulerProvider;
        X0.d bandwidthMeterProvider;
        X0.d bandwidthEstimatorProvider;
        X0.d stateCacheProvider;
        X0.d logLevelProvider;
        X0.d loggerProvider;
        /**
         * Field initializers run before the constructor body, so this reference is set before any
         * initializer runs. It is passed to every PlaylistComponentFactoryImpl made by
         * playlistComponentFactory.
         */
        private final PlayerComponentImpl playerComponent = this;

        @Override
        public PlaylistComponent.Factory playlistComponentFactory() {
            // A new factory is returned on every call. Each create() on it builds a separate
            // PlaylistComponentImpl with its own playlist-scoped bindings, while all of them share
            // this player component's fields.
            return new PlaylistComponentFactoryImpl(playerComponent);
        }

        private void initialize(com.bitmovin.player.core.di.AndroidModule androidModule, Context context,
                PlayerConfig config, LicenseKeyHolder licenseKeyHolder,
                com.bitmovin.player.core.state.PlayerStateHandler playerStateHandler) {
            // Caller-supplied objects (config, context, license key holder and player state
            // handler) go through X0.c.a. Bindings built by factories go through X0.a_2.a. The
            // threading chain follows in a fixed order: the looper takes the context, the handler
            // takes the looper, and the main scope takes the handler.
            playerConfigProvider = X0.c.a(config);
            contextProvider = X0.c.a(context);
            looperProvider = X0.a_2.a(com.bitmovin.player.core.di.LooperFactory.create(androidModule, contextProvider));
            handlerProvider = X0.a_2.a(com.bitmovin.player.core.di.HandlerFactory.create(androidModule, looperProvider));
            mainScopeProvider = X0.a_2.a(com.bitmovin.player.core.threading.MainScopeFactory.create(handlerProvider));
            eventBusProvider = X0.a_2.a(com.bitmovin.player.core.event.EventBusFactory.create());
            configBundleProvider = X0.a_2.a(ConfigBundleFactory.create(playerConfigProvider));
            eventEmitterProvider = X0.a_2.a(com.bitmovin.player.core.event.EventEmitterFactory.create(eventBusProvider,
                    configBundleProvider));
            deviceInfoProvider = X0.a_2.a(com.bitmovin.player.core.playback.DeviceInfoFactory.create(contextProvider,
                    playerConfigProvider));
            connectivityManagerProvider = X0.a_2.a(
                    com.bitmovin.player.core.connectivity.ConnectivityManagerFactory.create(contextProvider));
            networkMonitorProvider = X0.a_2.a(
                    com.bitmovin.player.core.connectivity.NetworkMonitorFactory.create(connectivityManagerProvider));
            networkStateProvider = X0.a_2.a(com.bitmovin.player.core.connectivity.NetworkStateFactory.create(
                    networkMonitorProvider, mainScopeProvider));
            coroutineScopeProvider = X0.a_2.a(CoroutineScopeFactory.create());
            scopeProvider = X0.a_2.a(ScopedFactory.create(coroutineScopeProvider));
            // The license key holder is the object the factory caller passed in, and it is not
            // replaced here. licenseTrackerProvider below and each playlist's
            // licenseSessionProvider both take this one binding.
            licenseKeyHolderProvider = X0.c.a(licenseKeyHolder);
            licenseCheckerProvider = X0.a_2.a(com.bitmovin.player.core.playback.LicenseCheckerFactory.create(scopeProvider));
            // licenseTrackerProvider takes six bindings, and all of them are assigned above.
            // scopeProvider and licenseCheckerProvider have to come first.
            licenseTrackerProvider = X0.a_2.a(com.bitmovin.player.core.tracking.LicenseTrackerFactory.create(scopeProvider,
                    mainScopeProvider, licenseKeyHolderProvider, deviceInfoProvider, networkStateProvider,
                    licenseCheckerProvider));
            mediaEventRelayProvider = X0.a_2.a(com.bitmovin.player.core.media.MediaEventRelayFactory.create(
                    eventEmitterProvider));
            adConfigHolderProvider = X0.a_2.a(com.bitmovin.player.core.di.AdConfigHolderFactory.create());
            schedulerProvider = X0.a_2.a(SchedulerProviderFactory.create(mainScopeProvider, adConfigHolderProvider,
                    eventEmitterProvider));
            bandwidthMeterProvider = X0.a_2.a(com.bitmovin.player.core.bandwidth.BandwidthMeterFactory.create(
                    playerConfigProvider, mainScopeProvider));
            bandwidthEstimatorProvider = X0.a_2.a(com.bitmovin.player.core.bandwidth.BandwidthEstimatorFactory.create(
                    contextProvider, bandwidthMeterProvider, playerConfigProvider));
            stateCacheProvider = X0.a_2.a(com.bitmovin.player.core.state.StateCacheFactory.create());
            logLevelProvider = X0.a_2.a(com.bitmovin.player.core.logging.LogLevelFactory.create());
            // loggerProvider depends on logLevelProvider. It is read at the start of initialize2,
            // so it must be assigned in this step.
            loggerProvider = X0.a_2.a(com.bitmovin.player.core.logging.LoggerFactory.create(logLevelProvider));
        }

        /**
         * The player follows the same ordering rule. initialize sets up the threading, config,
         * license and logging bindings. initialize2 builds the error handler and the store on top
         * of them. initialize3 builds the cast bindings and then playerProvider, which takes
         * inputs from all three steps. Moving a line into an earlier step, or above a binding it
         * reads, hands that factory a null field.
         */
        public PlayerComponentImpl(com.bitmovin.player.core.di.AndroidModule androidModule, Context context,
                PlayerConfig config, LicenseKeyHolder licenseKeyHolder,
                com.bitmovin.player.core.state.PlayerStateHandler playerStateHandler) {
            initialize(androidModule, context, config, licenseKeyHolder, playerStateHandler);
            initialize2(androidModule, context, config, licenseKeyHolder, playerStateHandler);
            initialize3(androidModule, context, config, licenseKeyHolder, playerStateHandler);
        }

        private void initialize2(com.bitmovin.player.core.di.AndroidModule androidModule, Context context,
                PlayerConfig config, LicenseKeyHolder licenseKeyHolder,
                com.bitmovin.player.core.state.PlayerStateHandler playerStateHandler) {
            // errorHandlerProvider reads loggerProvider, which is the last assignment in
            // initialize. The logger therefore has to stay in the first step.
            errorHandlerProvider = X0.a_2.a(com.bitmovin.player.core.state.ErrorHandlerFactory.create(scopeProvider,
                    loggerProvider, networkStateProvider));
            playerStateHandlerProvider = X0.c.a(playerStateHandler);
            viewControllerProvider = X0.a_2.a(com.bitmovin.player.core.ui.ViewControllerFactory.create(contextProvider,
                    mainScopeProvider, errorHandlerProvider, playerStateHandlerProvider));
            managerProvider = X0.a_2.a(ManagerFactory.create(contextProvider, playerConfigProvider));
            offlineStateProvider = X0.a_2.a(com.bitmovin.player.core.offline.OfflineStateFactory.create());
            // storeProvider takes twelve bindings, and each of them is assigned above it. Many
            // bindings at every scope take storeProvider, so it must exist before the player cast
            // bindings, all playlist bindings and all source bindings.
            storeProvider = X0.a_2.a(com.bitmovin.player.core.state.StoreFactory.create(contextProvider,
                    eventEmitterProvider, scopeProvider, mainScopeProvider, bandwidthEstimatorProvider,
                    stateCacheProvider, loggerProvider, errorHandlerProvider, viewControllerProvider, managerProvider,
                    offlineStateProvider, playerStateHandlerProvider));
            audioFocusHolderProvider = X0.a_2.a(com.bitmovin.player.core.audio.AudioFocusHolderFactory.create());
            audioFocusManagerProvider = X0.a_2.a(com.bitmovin.player.core.audio.AudioFocusManagerFactory.create(
                    mainScopeProvider, deviceInfoProvider, audioFocusHolderProvider));
            fourDepProvider = X0.a_2.a(FourDepProvider.create(scopeProvider, eventEmitterProvider, mainScopeProvider,
                    storeProvider));
            hlsParserHolderProvider = X0.a_2.a(com.bitmovin.player.core.hls.HlsParserHolderFactory.create());
            preloaderProvider = X0.a_2.a(com.bitmovin.player.core.preload.PreloaderFactory.create(contextProvider,
                    mainScopeProvider));
            vrRendererProvider = X0.a_2.a(VrRendererFactory.create());
            vrViewProvider = X0.a_2.a(com.bitmovin.player.core.vr.VrViewFactory.create(vrRendererProvider));
            vrControllerProvider = X0.a_2.a(com.bitmovin.player.core.vr.VrControllerFactory.create(mainScopeProvider,
                    preloaderProvider, vrViewProvider));
            keyInputHandlerProvider = X0.a_2.a(com.bitmovin.player.core.input.KeyInputHandlerFactory.create(
                    mainScopeProvider));
            metadataDecoderProvider = X0.a_2.a(com.bitmovin.player.core.metadata.MetadataDecoderFactory.create(
                    mainScopeProvider));
            playbackSourceProvider = X0.a_2.a(PlaybackSourceProviderFactory.create(mainScopeProvider));
            playbackConfigProvider = X0.a_2.a(com.bitmovin.player.core.playback.PlaybackConfigFactory.create(
                    playerConfigProvider));
            sdkSettingsProvider = X0.a_2.a(com.bitmovin.player.core.di.SdkSettingsFactory.create());
            contextPlayerProvider = X0.a_2.a(ContextPlayerProviderFactory.create(contextProvider, playerConfigProvider,
                    eventEmitterProvider, playbackSourceProvider, playbackConfigProvider, sdkSettingsProvider));
            castConfigProvider = X0.a_2.a(com.bitmovin.player.core.di.CastConfigFactory.create(playerConfigProvider));
            adsObjectProvider = X0.a_2.a(AdsObjectProvider.create());
            castManagerProvider = X0.a_2.a(com.bitmovin.player.core.cast.CastManagerFactory.create(contextProvider,
                    mainScopeProvider, castConfigProvider, adsObjectProvider, playerConfigProvider));
            resourceIdentifierProvider = X0.a_2.a(com.bitmovin.player.core.resource.ResourceIdentifierFactory.create());
            // castContextProvider closes initialize2 because castTrackProvider, the first line of
            // initialize3, takes it. It in turn needs resourceIdentifierProvider from the line
            // above.
            castContextProvider = X0.a_2.a(CastContextFactory.create(resourceIdentifierProvider, contextProvider));
        }

        private void initialize3(com.bitmovin.player.core.di.AndroidModule androidModule, Context context,
                PlayerConfig config, LicenseKeyHolder licenseKeyHolder,
                com.bitmovin.player.core.state.PlayerStateHandler playerStateHandler) {
            castTrackProvider = X0.a_2.a(CastTrackFactory.create(scopeProvider, eventEmitterProvider, mainScopeProvider,
                    castContextProvider));
            castHandlerProvider = X0.a_2.a(CastHandlerFactory.create(handlerProvider, mainScopeProvider));
            // timerProvider must precede castSessionStateProvider. Playlist components also read
            // it in castProgressTrackerProvider and castSourceLoaderProvider.
            timerProvider = X0.a_2.a(com.bitmovin.player.core.threading.TimerFactory.create(handlerProvider));
            castSessionStateProvider = X0.a_2.a(CastSessionStateFactory.create(eventEmitterProvider, mainScopeProvider,
                    timerProvider));
            castSessionManagerProvider = X0.a_2.a(com.bitmovin.player.core.cast.CastSessionManagerFactory.create(
                    castContextProvider, castSessionStateProvider));
            persistentStoreProvider = X0.a_2.a(com.bitmovin.player.core.persistence.PersistentStoreFactory.create());
            hlsPlaylistLoaderProvider = X0.a_2.a(com.bitmovin.player.core.hls.HlsPlaylistLoaderFactory.create(
                    hlsParserHolderProvider, contextProvider, deviceInfoProvider, mainScopeProvider,
                    persistentStoreProvider));
            interstitialManagerProvider = X0.a_2.a(
                    com.bitmovin.player.core.interstitial.InterstitialManagerFactory.create(scopeProvider,
                            mainScopeProvider, hlsPlaylistLoaderProvider, storeProvider, resourceIdentifierProvider));
            // playerProvider takes twenty-four bindings spread over all three steps. It sits after
            // castSessionManagerProvider and interstitialManagerProvider because those are its
            // last inputs to be assigned.
            playerProvider = X0.a_2.a(com.bitmovin.player.core.api.PlayerImplFactory.create(playerConfigProvider,
                    handlerProvider, mainScopeProvider, eventEmitterProvider, deviceInfoProvider, networkStateProvider,
                    licenseTrackerProvider, mediaEventRelayProvider, schedulerProvider, storeProvider,
                    audioFocusManagerProvider, fourDepProvider, hlsParserHolderProvider, vrControllerProvider,
                    keyInputHandlerProvider, metadataDecoderProvider, contextPlayerProvider, castManagerProvider,
                    castTrackProvider, castHandlerProvider, castSessionManagerProvider, interstitialManagerProvider,
                    coroutineScopeProvider, playerStateHandlerProvider));
            // Nothing in this component reads the bindings from here to the end of initialize3.
            // Playlist and source components do: resourceLoaderProvider feeds the license session
            // and live edge tracker, systemServiceProvider the license session,
            // packageInfoProvider the source retry policy, and audioFocusAdapterProvider the
            // source live config resolver. They only need to exist before the first playlist
            // component is built, which the constructor guarantees.
            resourceLoaderProvider = X0.a_2.a(com.bitmovin.player.core.resource.ResourceLoaderFactory.create());
            resourceResolverProvider = X0.a_2.a(com.bitmovin.player.core.resource.ResourceResolverFactory.create(
                    contextProvider));
            networkObserverProvider = X0.a_2.a(com.bitmovin.player.core.playback.NetworkObserverFactory.create(
                    networkMonitorProvider));
            systemServiceProvider = X0.a_2.a(com.bitmovin.player.core.di.SystemServiceFactory.create(androidModule,
                    contextProvider));
            packageInfoProvider = X0.a_2.a(com.bitmovin.player.core.di.PackageInfoFactory.create(androidModule,
                    contextProvider));
            audioFocusAdapterProvider = X0.a_2.a(com.bitmovin.player.core.adapter.AudioFocusAdapterFactory.create(
                    audioFocusManagerProvider));
        }

        @Override
        public Player getPlayer() {
            // The result of get() is cast to Player. If playerProvider yields another type, this
            // throws ClassCastException.
            return (Player) playerProvider.get();
        }
    }

    // Playlist scoped bindings; created once per loaded playlist.
    public static final class PlaylistComponentImpl implements PlaylistComponent {
        com.bitmovin.player.core.http.HttpRequestHandlerFactory httpRequestHandlerFactory;
        X0.d playbackInputHandlerProvider;
        X0.d proxyHttpDataSourceFactoryProvider;
        X0.d mediaEventForwarderProvider;
        X0.d httpDataSourceProvider;
        X0.d castVideoQualityProvider;
        PlayerHttpDataSourceFactoryHolderFactory playerHttpDataSourceFactoryHolderFactory;
        X0.d castAudioQualityProvider;
        X0.d playerHttpDataSourceProvider;
        X0.d castSubtitleProvider;
        com.bitmovin.player.core.http.HttpConfigFactory httpConfigFactory;
        X0.d castPlaybackProvider;
        X0.d httpConfigProvider;
        X0.d vrStateProvider;
        RequestDataSourceFactoryHolderFactory requestDataSourceFactoryHolderFactory;
        X0.d playbackManagerProvider;
        X0.d requestDataSourceFactoryProvider;
        X0.d advertisingProvider;
        TransferDataSourceFactory transferDataSourceFactory;
        X0.d resourceMapperProvider;
        X0.d transferDataSourceFactoryProvider;
        X0.d mediaStateCacheProvider;
        X0.d dataSourceFactoryProvider;
        X0.d windowErrorHandlerProvider;
        X0.d adLoaderProvider;
        X0.d timelineObserverProvider;
        X0.d advertisingConfigProvider;
        X0.d trackSelectionObserverProvider;
        X0.d adScheduleProvider;
        X0.d qualityEventRelayProvider;
        X0.d adScheduleHolderProvider;
        X0.d playerCoreProvider;
        X0.d adSchedulerProvider;
        X0.d rendererProvider;
        X0.d adLifecycleHandlerProvider;
        X0.d castSourceLoaderProvider;
        X0.d analyticsComponentFactoryProvider;
        X0.d castQualityObserverProvider;
        X0.d advertisingServiceProvider;
        X0.d castOutputObserverProvider;
        X0.d adEventRelayProvider;
        X0.d playerApiProvider;
        X0.d videoErrorHandlerProvider;
        X0.d adTimelineProvider;
        X0.d playbackStateObserverProvider;
        X0.d adModuleProvider;
        X0.d rendererCapabilitiesProvider;
        X0.d adLifecycleObserverProvider;
        X0.d offlineSourceResolverProvider;
        X0.d adPlayerProvider;
        X0.d playbackConfigResolverProvider;
        X0.d adConfigObserverProvider;
        X0.d metadataHandlerProvider;
        com.bitmovin.player.core.lifecycle.AdLifecycleControllerFactory adLifecycleControllerFactory;
        X0.d vrSourceHandlerProvider;
        X0.d adLifecycleControllerProvider;
        X0.d playlistConfigProvider;
        X0.d sessionComponentProvider;
        X0.d adManagerProvider;
        X0.d mergedPlaylistConfigProvider;
        X0.d licenseSessionProvider;
        X0.d imaEventRelayProvider;
        X0.d playlistEventEmitterProvider;
        X0.d sourceInputHandlerProvider;
        X0.d imaAdEventHandlerProvider;
        X0.d playlistProvider;
        X0.d threeDepComponentProvider;
        X0.d imaSettingsProvider;
        X0.d sourceProvider;
        com.bitmovin.player.core.cast.CastMediaInfoMapperFactory castMediaInfoMapperFactory;
        X0.d adsControllerProvider;
        X0.d sourceBandwidthTrackerProvider;
        X0.d castMediaLoaderProvider;
        X0.d imaAdManagerProvider;
        X0.d bandwidthSourceObserverProvider;
        com.bitmovin.player.core.cast.CastQueueBuilderFactory castQueueBuilderFactory;
        X0.d adInsertionLoaderProvider;
        X0.d apiSupportProvider;
        X0.d castQueueProvider;
        X0.d adInsertionManagerProvider;
        X0.d playlistScopeProvider;
        com.bitmovin.player.core.cast.CastTimelineFactory castTimelineFactory;
        X0.d adManagerSelectorProvider;
        X0.d liveEdgeTrackerProvider;
        X0.d castTimelineProvider;
        X0.d resourceCacheProvider;
        X0.d mediaSourceHolderProvider;
        X0.d castMediaControllerProvider;
        X0.d recoveryPolicyProvider;
        X0.d liveSourceObserverProvider;
        X0.d castRemoteProvider;
        X0.d storageRecoveryProvider;
        X0.d liveStateProvider;
        X0.d castPlayerProvider;
        X0.d liveControllerProvider;
        X0.d castMetadataProvider;
        X0.d timeShiftProvider;
        X0.d castMetadataRelayProvider;
        X0.d latencyControllerProvider;
        X0.d castProgressTrackerProvider;
        X0.d threeDepProvider;
        X0.d castStateObserverProvider;
        X0.d liveEventRelayProvider;
        X0.d castPlayerControllerProvider;
        X0.d playerStateProvider;
        X0.d castLiveStateProvider;
        X0.d sourceFactoryProvider;
        X0.d playlistSourceProvider;
        X0.d qualityControllerProvider;
        X0.d receiverProvider;
        X0.d videoQualitySelectorProvider;
        X0.d liveTimeShiftHandlerProvider;
        X0.d audioQualitySelectorProvider;
        X0.d timeShiftControllerProvider;
        X0.d lifecycleRegistryProvider;
        X0.d liveStreamHandlerProvider;
        private final PlaylistComponentImpl playlistComponent = this;
        private final PlayerComponentImpl playerComponent;

        @Override
        public PlayerApi playerApi() {
            // The result is cast to PlayerApi. A different type throws ClassCastException.
            return (PlayerApi) playerApiProvider.get();
        }

        /**
         * This step is declared before initialize but runs third. It relies on sourceProvider,
         * liveControllerProvider, timeShiftProvider, latencyControllerProvider,
         * sourceFactoryProvider and the quality selectors from initialize. It also relies on
         * advertisingServiceProvider, adEventRelayProvider, videoErrorHandlerProvider,
         * rendererCapabilitiesProvider, offlineSourceResolverProvider and
         * playbackConfigResolverProvider from initialize2.
         */
        private void initialize3(PlaylistConfig config) {
            metadataHandlerProvider = X0.a_2.a(com.bitmovin.player.core.metadata.MetadataHandlerFactory.create(
                    liveControllerProvider, playlistEventEmitterProvider));
            vrSourceHandlerProvider = X0.a_2.a(com.bitmovin.player.core.vr.VrSourceHandlerFactory.create(
                    playerComponent.mainScopeProvider, sourceProvider, playerComponent.preloaderProvider,
                    playerComponent.vrControllerProvider, playerComponent.vrViewProvider));
            sessionComponentProvider = X0.a_2.a(SessionComponentProvider.create(playlistEventEmitterProvider,
                    playerComponent.mainScopeProvider, playerComponent.deviceInfoProvider, liveControllerProvider,
                    timeShiftProvider, latencyControllerProvider, sourceFactoryProvider, qualityControllerProvider,
                    videoQualitySelectorProvider, audioQualitySelectorProvider, advertisingServiceProvider,
                    adEventRelayProvider, videoErrorHandlerProvider, rendererCapabilitiesProvider,
                    offlineSourceResolverProvider, playbackConfigResolverProvider, metadataHandlerProvider,
                    vrSourceHandlerProvider, playerComponent.vrControllerProvider,
                    playerComponent.bandwidthEstimatorProvider, playerComponent.storeProvider));
            licenseSessionProvider = X0.a_2.a(com.bitmovin.player.core.session.LicenseSessionFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    playerComponent.licenseKeyHolderProvider, playerComponent.deviceInfoProvider,
                    playerComponent.systemServiceProvider, playerComponent.licenseCheckerProvider,
                    playerComponent.resourceLoaderProvider));
            sourceInputHandlerProvider = X0.a_2.a(com.bitmovin.player.core.input.SourceInputHandlerFactory.create(
                    playlistEventEmitterProvider, playerComponent.storeProvider, playerComponent.mainScopeProvider,
                    sourceProvider));
            threeDepComponentProvider = X0.a_2.a(ProviderWithThreeDeps.create(playlistEventEmitterProvider,
                    playerComponent.mainScopeProvider, playerComponent.storeProvider));
            // These cast links are stored as their factories return them, without X0.a_2.a, unlike
            // most bindings in this component. Each link takes the one before it: mapper, then
            // loader, then queue builder, then queue. The order cannot change.
            castMediaInfoMapperFactory = com.bitmovin.player.core.cast.CastMediaInfoMapperFactory.create();
            castMediaLoaderProvider = com.bitmovin.player.core.cast.CastMediaLoaderFactory.create(
                    castMediaInfoMapperFactory);
            castQueueBuilderFactory = com.bitmovin.player.core.cast.CastQueueBuilderFactory.create(
                    castMediaLoaderProvider);
            castQueueProvider = com.bitmovin.player.core.cast.CastQueueProviderFactory.create(castQueueBuilderFactory);
            castTimelineFactory = com.bitmovin.player.core.cast.CastTimelineFactory.create(playlistScopeProvider);
            castTimelineProvider = com.bitmovin.player.core.cast.CastTimelineProviderFactory.create(castTimelineFactory);
            castMediaControllerProvider = X0.a_2.a(com.bitmovin.player.core.cast.CastMediaControllerFactory.create(
                    castQueueProvider, castTimelineProvider, playlistScopeProvider, playerComponent.mainScopeProvider));
            castRemoteProvider = X0.a_2.a(CastRemoteFactory.create(playerComponent.castContextProvider, sourceProvider,
                    playerComponent.eventEmitterProvider, playlistScopeProvider));
            castPlayerProvider = X0.a_2.a(CastPlayerFactory.create(playerComponent.playerConfigProvider,
                    castMediaLoaderProvider, sourceProvider, playerComponent.castContextProvider,
                    castMediaControllerProvider, castRemoteProvider));
            castMetadataProvider = X0.a_2.a(CastMetadataFactory.create(playerComponent.mainScopeProvider,
                    sourceInputHandlerProvider));
            castMetadataRelayProvider = X0.a_2.a(com.bitmovin.player.core.cast.CastMetadataRelayFactory.create(
                    castRemoteProvider, castMetadataProvider));
            castProgressTrackerProvider = X0.a_2.a(com.bitmovin.player.core.cast.CastProgressTrackerFactory.create(
                    playerComponent.castContextProvider, castMetadataRelayProvider, playerComponent.timerProvider,
                    playerComponent.mainScopeProvider, playerComponent.handlerProvider));
            castStateObserverProvider = X0.a_2.a(com.bitmovin.player.core.cast.CastStateObserverFactory.create(
                    playerComponent.castContextProvider, playerComponent.handlerProvider,
                    playerComponent.mainScopeProvider, sourceProvider, castProgressTrackerProvider, castRemoteProvider));
            castPlayerControllerProvider = X0.a_2.a(CastPlayerProvider.create(playlistEventEmitterProvider,
                    sourceProvider, castPlayerProvider, playerComponent.castContextProvider, castStateObserverProvider,
                    playerComponent.handlerProvider, playerComponent.mainScopeProvider,
                    playerComponent.deviceInfoProvider));
            castLiveStateProvider = X0.a_2.a(com.bitmovin.player.core.live.CastLiveStateFactory.create(
                    castStateObserverProvider, playerComponent.mainScopeProvider, playerComponent.deviceInfoProvider));
            playlistSourceProvider = X0.a_2.a(PlaylistSourceFactory.create(castPlayerControllerProvider,
                    castLiveStateProvider));
            receiverProvider = X0.a_2.a(ReceiverFactory.create(castStateObserverProvider));
            // liveTimeShiftHandlerProvider needs receiverProvider from the line above and
            // timeShiftProvider from initialize. timeShiftControllerProvider below and
            // liveStreamHandlerProvider in initialize4 both take it.
            liveTimeShiftHandlerProvider = X0.a_2.a(com.bitmovin.player.core.live.LiveTimeShiftHandlerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, timeShiftProvider, receiverProvider));
            timeShiftControllerProvider = X0.a_2.a(com.bitmovin.player.core.playback.TimeShiftControllerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    sourceFactoryProvider, playlistSourceProvider, liveTimeShiftHandlerProvider));
        }

        @Override
        public SourceComponent.Factory sourceComponentFactory() {
            return new SourceComponentFactoryImpl(playerComponent, playlistComponent);
        }

        @Override
        public com.bitmovin.player.core.playback.PlaylistHandler playlistHandler() {
            return (com.bitmovin.player.core.playback.PlaylistHandler) playlistProvider.get();
        }

        /**
         * mergedPlaylistConfigProvider combines the player config with this playlist's config, and
         * the playlist emitter is built on it. playlistProvider, by contrast, takes the unmerged
         * playlistConfigProvider and the player config as separate inputs.
         */
        private void initialize(PlaylistConfig config) {
            playlistConfigProvider = X0.c.a(config);
            mergedPlaylistConfigProvider = X0.a_2.a(PlaylistFactory.create(playerComponent.playerConfigProvider,
                    playlistConfigProvider));
            playlistEventEmitterProvider = X0.a_2.a(com.bitmovin.player.core.event.PlaylistEventEmitterFactory.create(
                    playerComponent.eventEmitterProvider, mergedPlaylistConfigProvider));
            playlistProvider = X0.a_2.a(PlaylistProvider.create(playerComponent.mainScopeProvider,
                    playlistEventEmitterProvider, playlistConfigProvider, playerComponent.playerConfigProvider));
            // sourceProvider needs playlistProvider from the line above. Most bindings in this
            // component, and several in source components, take sourceProvider.
            sourceProvider = X0.a_2.a(SourceProvider2.create(playlistEventEmitterProvider, playlistProvider));
            sourceBandwidthTrackerProvider = X0.a_2.a(
                    com.bitmovin.player.core.bandwidth.SourceBandwidthTrackerFactory.create(
                            playerComponent.eventEmitterProvider, sourceProvider));
            bandwidthSourceObserverProvider = X0.a_2.a(
                    com.bitmovin.player.core.bandwidth.BandwidthSourceObserverFactory.create(sourceProvider));
            apiSupportProvider = X0.a_2.a(PlayerApiProvider.create(playerComponent.mainScopeProvider,
                    playerComponent.playerConfigProvider, sourceProvider, playerComponent.bandwidthEstimatorProvider,
                    sourceBandwidthTrackerProvider, playerComponent.bandwidthMeterProvider,
                    bandwidthSourceObserverProvider, playerComponent.storeProvider,
                    playerComponent.networkMonitorProvider));
            // The playlist scope is derived from the player's scopeProvider, and each source scope
            // is derived from this playlist scope. The chain runs player, then playlist, then
            // source.
            playlistScopeProvider = X0.a_2.a(com.bitmovin.player.core.platform.PlaylistScopeFactory.create(
                    playerComponent.scopeProvider));
            liveEdgeTrackerProvider = X0.a_2.a(com.bitmovin.player.core.live.LiveEdgeTrackerFactory.create(
                    playlistEventEmitterProvider, playerComponent.storeProvider, playerComponent.resourceLoaderProvider,
                    playlistScopeProvider, playerComponent.playerConfigProvider, sourceProvider));
            mediaSourceHolderProvider = X0.a_2.a(com.bitmovin.player.core.media.MediaSourceHolderFactory.create(
                    sourceProvider));
            liveSourceObserverProvider = X0.a_2.a(com.bitmovin.player.core.live.LiveSourceObserverFactory.create(
                    mediaSourceHolderProvider));
            liveStateProvider = X0.a_2.a(com.bitmovin.player.core.live.LiveStateFactory.create(
                    playerComponent.storeProvider));
            liveControllerProvider = X0.a_2.a(com.bitmovin.player.core.live.LiveControllerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    playerComponent.deviceInfoProvider, playerComponent.storeProvider, liveEdgeTrackerProvider,
                    liveSourceObserverProvider, liveStateProvider, sourceProvider));
            timeShiftProvider = X0.a_2.a(TimeShiftFactory.create(playlistEventEmitterProvider, sourceProvider,
                    playerComponent.storeProvider));
            latencyControllerProvider = X0.a_2.a(com.bitmovin.player.core.live.LatencyControllerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.playerConfigProvider,
                    playerComponent.mainScopeProvider));
            threeDepProvider = X0.a_2.a(ThreeDepProvider.create(playlistEventEmitterProvider, sourceProvider,
                    liveControllerProvider));
            liveEventRelayProvider = X0.a_2.a(com.bitmovin.player.core.live.LiveEventRelayFactory.create(
                    playlistEventEmitterProvider));
            playerStateProvider = X0.a_2.a(PlayerStateProvider.create(playlistScopeProvider,
                    playlistEventEmitterProvider, playerComponent.mainScopeProvider, playerComponent.deviceInfoProvider,
                    playerComponent.storeProvider, sourceProvider, threeDepProvider, liveEventRelayProvider));
            // sourceFactoryProvider needs playerStateProvider and liveControllerProvider, both
            // assigned above. The time shift controller, playback input handler, cast source
            // loader, ad timeline and IMA ad manager read it later.
            sourceFactoryProvider = X0.a_2.a(SourceFactory2.create(playerStateProvider, liveControllerProvider));
            qualityControllerProvider = X0.a_2.a(com.bitmovin.player.core.quality.QualityControllerFactory.create(
                    playlistEventEmitterProvider, playerComponent.mainScopeProvider, playerComponent.storeProvider));
            videoQualitySelectorProvider = X0.a_2.a(com.bitmovin.player.core.video.VideoQualitySelectorFactory.create(
                    playerComponent.mainScopeProvider, playerComponent.resourceResolverProvider, sourceProvider,
                    playerComponent.deviceInfoProvider, playerComponent.storeProvider,
                    playerComponent.bandwidthEstimatorProvider));
            audioQualitySelectorProvider = X0.a_2.a(
                    com.bitmovin.player.core.audiotrack.AudioQualitySelectorFactory.create(
                            playerComponent.mainScopeProvider, sourceProvider, playerComponent.deviceInfoProvider,
                            playerComponent.storeProvider, playerComponent.bandwidthEstimatorProvider));
            lifecycleRegistryProvider = X0.a_2.a(com.bitmovin.player.core.lifecycle.LifecycleRegistryFactory.create());
            // This binding is assigned last in initialize because initialize2 opens by passing it
            // to ProxyHttpDataSourceFactoryProviderImpl. Moving it later would hand that provider
            // a null.
            httpRequestHandlerFactory = com.bitmovin.player.core.http.HttpRequestHandlerFactory.create();
        }

        private void initialize2(PlaylistConfig config) {
            proxyHttpDataSourceFactoryProvider = ProxyHttpDataSourceFactoryProviderImpl.create(httpRequestHandlerFactory);
            httpDataSourceProvider = X0.a_2.a(com.bitmovin.player.core.http.HttpDataSourceSetupFactory.create(
                    com.bitmovin.player.core.http.DefaultHttpClientFactory.create(), proxyHttpDataSourceFactoryProvider,
                    com.bitmovin.player.core.http.UserAgentFactory.create()));
            playerHttpDataSourceFactoryHolderFactory = PlayerHttpDataSourceFactoryHolderFactory.create();
            playerHttpDataSourceProvider = com.bitmovin.player.core.http.PlayerHttpDataSourceProviderFactory.create(
                    playerHttpDataSourceFactoryHolderFactory);
            httpConfigFactory = com.bitmovin.player.core.http.HttpConfigFactory.create(
                    playerComponent.playerConfigProvider);
            httpConfigProvider = com.bitmovin.player.core.http.HttpConfigProviderFactory.create(httpConfigFactory);
            requestDataSourceFactoryHolderFactory = RequestDataSourceFactoryHolderFactory.create();
            requestDataSourceFactoryProvider = RequestDataSourceFactoryProviderImpl.create(
                    requestDataSourceFactoryHolderFactory);
            transferDataSourceFactory = TransferDataSourceFactory.create(playerComponent.contextProvider);
            transferDataSourceFactoryProvider = TransferDataSourceFactoryProviderImpl.create(transferDataSourceFactory);
            // dataSourceFactoryProvider combines seven HTTP and transfer bindings built just
            // above. Three places read it: adLoaderProvider here, adInsertionLoaderProvider in
            // initialize5, and dataSourceBuilderProvider in every source component. It has to be
            // set before any source component is created.
            dataSourceFactoryProvider = X0.a_2.a(com.bitmovin.player.core.http.DataSourceFactoryProviderFactory.create(
                    playerComponent.contextProvider, playerComponent.managerProvider, httpDataSourceProvider,
                    playerHttpDataSourceProvider, httpConfigProvider, requestDataSourceFactoryProvider,
                    transferDataSourceFactoryProvider));
            adLoaderProvider = X0.a_2.a(com.bitmovin.player.core.ads.AdLoaderFactory.create(dataSourceFactoryProvider,
                    playerComponent.mainScopeProvider));
            advertisingConfigProvider = X0.a_2.a(com.bitmovin.player.core.di.AdvertisingConfigFactory.create(
                    playerComponent.playerConfigProvider));
            adScheduleProvider = X0.a_2.a(com.bitmovin.player.core.delivery.AdScheduleFactory.create(
                    advertisingConfigProvider));
            adScheduleHolderProvider = X0.a_2.a(com.bitmovin.player.core.di.AdScheduleHolderFactory.create(
                    adScheduleProvider));
            adSchedulerProvider = X0.a_2.a(com.bitmovin.player.core.di.AdSchedulerFactory.create(adLoaderProvider,
                    adScheduleHolderProvider));
            adLifecycleHandlerProvider = X0.a_2.a(com.bitmovin.player.core.feature.AdLifecycleHandlerFactory.create(
                    playlistScopeProvider, adSchedulerProvider, lifecycleRegistryProvider));
            // Creates a new analytics component each time it is requested.
            analyticsComponentFactoryProvider = new X0.d() {
                @Override
                public AnalyticsComponent.Factory get() {
                    // get() reads playerComponent and playlistComponent only when it is called,
                    // not when this object is assigned in initialize2. The analytics component
                    // built from the returned factory reads adManagerSelectorProvider,
                    // adConfigObserverProvider and others in its constructor, and
                    // adManagerSelectorProvider is only set in initialize5. create() on this
                    // factory must therefore not run before the playlist constructor has returned,
                    // or those bindings arrive as null.
                    return new AnalyticsComponentFactoryImpl(playerComponent, playlistComponent);
                }
            };
            advertisingServiceProvider = X0.a_2.a(com.bitmovin.player.core.advertising.AdvertisingServiceFactory.create(
                    playerComponent.mainScopeProvider, playerComponent.playerConfigProvider,
                    playerComponent.adConfigHolderProvider, lifecycleRegistryProvider, adLifecycleHandlerProvider,
                    analyticsComponentFactoryProvider, playerComponent.castManagerProvider));
            adEventRelayProvider = X0.a_2.a(com.bitmovin.player.core.advertising.AdEventRelayFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, advertisingServiceProvider));
            videoErrorHandlerProvider = X0.a_2.a(com.bitmovin.player.core.video.VideoErrorHandlerFactory.create(
                    playerComponent.errorHandlerProvider, playerComponent.resourceLoaderProvider));
            playbackStateObserverProvider = X0.a_2.a(
                    com.bitmovin.player.core.playback.PlaybackStateObserverFactory.create(playlistScopeProvider,
                            playerComponent.storeProvider, playerComponent.mainScopeProvider, sourceProvider,
                            liveStateProvider));
            rendererCapabilitiesProvider = X0.a_2.a(
                    com.bitmovin.player.core.renderer.RendererCapabilitiesFactory.create(sourceProvider,
                            playerComponent.networkStateProvider, playerComponent.storeProvider,
                            playbackStateObserverProvider, playerComponent.networkObserverProvider));
            offlineSourceResolverProvider = X0.a_2.a(
                    com.bitmovin.player.core.offline.OfflineSourceResolverFactory.create(
                            playerComponent.playerConfigProvider, playlistEventEmitterProvider,
                            playerComponent.networkObserverProvider, sourceProvider,
                            playerComponent.offlineStateProvider, playerComponent.playerStateHandlerProvider,
                            playerComponent.playbackConfigProvider));
            playbackConfigResolverProvider = X0.a_2.a(
                    com.bitmovin.player.core.playback.PlaybackConfigResolverFactory.create(playlistEventEmitterProvider,
                            playerComponent.playbackConfigProvider, playerComponent.storeProvider,
                            playerComponent.mainScopeProvider, playerComponent.playerStateHandlerProvider,
                            playlistScopeProvider));
        }

        /**
         * Playlist construction depends on this order. playerComponent is assigned before any
         * initializer runs, because every initializer reads player-scoped bindings through it. The
         * five steps must then run in sequence, since each step passes fields set by earlier steps
         * into factories. Java passes a field's current value, so a field that has not been
         * assigned yet would reach its factory as null. For example, sessionComponentProvider in
         * initialize3 takes liveControllerProvider from initialize and advertisingServiceProvider
         * from initialize2. adManagerProvider in initialize5 takes adTimelineProvider and
         * adModuleProvider from initialize4.
         */
        public PlaylistComponentImpl(PlayerComponentImpl playerComponent, PlaylistConfig config) {
            this.playerComponent = playerComponent;
            initialize(config);
            initialize2(config);
            initialize3(config);
            initialize4(config);
            initialize5(config);
        }

        private void initialize4(PlaylistConfig config) {
            // initialize4 starts with liveStreamHandlerProvider because its last input,
            // liveTimeShiftHandlerProvider, is set at the end of initialize3.
            liveStreamHandlerProvider = X0.a_2.a(com.bitmovin.player.core.live.LiveStreamHandlerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    sourceProvider, playerComponent.storeProvider, liveTimeShiftHandlerProvider));
            playbackInputHandlerProvider = X0.a_2.a(com.bitmovin.player.core.input.PlaybackInputHandlerFactory.create(
                    playlistEventEmitterProvider, playlistProvider, sourceProvider, playerComponent.mainScopeProvider,
                    apiSupportProvider, castPlayerProvider, sourceFactoryProvider, playlistSourceProvider));
            mediaEventForwarderProvider = X0.a_2.a(com.bitmovin.player.core.media.MediaEventForwarderFactory.create(
                    sourceProvider, playerComponent.mediaEventRelayProvider));
            castVideoQualityProvider = X0.a_2.a(com.bitmovin.player.core.video.CastVideoQualityFactory.create(
                    castStateObserverProvider, playerComponent.mainScopeProvider, sourceProvider));
            castAudioQualityProvider = X0.a_2.a(com.bitmovin.player.core.audiotrack.CastAudioQualityFactory.create(
                    castStateObserverProvider, playerComponent.mainScopeProvider, sourceProvider));
            castSubtitleProvider = X0.a_2.a(CastSubtitleFactory.create(playlistEventEmitterProvider,
                    castStateObserverProvider));
            castPlaybackProvider = X0.a_2.a(CastPlaybackFactory.create(playlistEventEmitterProvider,
                    castStateObserverProvider));
            vrStateProvider = X0.a_2.a(com.bitmovin.player.core.vr.VrStateFactory.create());
            // playbackManagerProvider takes castStateObserverProvider, metadataHandlerProvider,
            // castMetadataProvider, castRemoteProvider and castProgressTrackerProvider from
            // initialize3. It also takes the four cast quality, subtitle and playback bindings
            // just above.
            playbackManagerProvider = X0.a_2.a(PlaybackManagerFactory.create(playlistEventEmitterProvider,
                    playerComponent.castContextProvider, castStateObserverProvider, playerComponent.mainScopeProvider,
                    playerComponent.deviceInfoProvider, castLiveStateProvider, receiverProvider, playlistSourceProvider,
                    castVideoQualityProvider, castAudioQualityProvider, castSubtitleProvider, castPlaybackProvider,
                    metadataHandlerProvider, vrStateProvider, castMetadataProvider, castRemoteProvider,
                    castProgressTrackerProvider));
            // advertisingProvider needs sessionComponentProvider from initialize3 and
            // playbackManagerProvider from the line above.
            advertisingProvider = X0.a_2.a(AdvertisingProviderFactory.create(sessionComponentProvider,
                    playbackManagerProvider, playerComponent.castHandlerProvider, playerComponent.schedulerProvider,
                    playlistScopeProvider));
            resourceMapperProvider = X0.a_2.a(com.bitmovin.player.core.platform.ResourceMapperFactory.create(
                    playerComponent.storeProvider, playerComponent.resourceIdentifierProvider));
            mediaStateCacheProvider = X0.a_2.a(com.bitmovin.player.core.media.MediaStateCacheFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.stateCacheProvider,
                    resourceMapperProvider));
            windowErrorHandlerProvider = X0.a_2.a(com.bitmovin.player.core.window.WindowErrorHandlerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    sourceProvider, playerComponent.storeProvider, playerComponent.errorHandlerProvider));
            timelineObserverProvider = X0.a_2.a(com.bitmovin.player.core.timeline.TimelineObserverFactory.create(
                    playlistEventEmitterProvider, sourceProvider, playerComponent.storeProvider));
            trackSelectionObserverProvider = X0.a_2.a(
                    com.bitmovin.player.core.track.TrackSelectionObserverFactory.create(playlistScopeProvider,
                            playlistEventEmitterProvider, sourceProvider, playerComponent.mainScopeProvider,
                            playerComponent.storeProvider));
            qualityEventRelayProvider = X0.a_2.a(com.bitmovin.player.core.quality.QualityEventRelayFactory.create(
                    playlistEventEmitterProvider, playlistScopeProvider, qualityControllerProvider));
            playerCoreProvider = X0.a_2.a(PlayerCoreProvider.create(threeDepProvider, playlistEventEmitterProvider));
            rendererProvider = X0.a_2.a(RendererProvider.create(playlistEventEmitterProvider, sourceProvider,
                    playlistScopeProvider, threeDepProvider, liveEdgeTrackerProvider, liveControllerProvider,
                    playerCoreProvider));
            castSourceLoaderProvider = X0.a_2.a(com.bitmovin.player.core.cast.CastSourceLoaderFactory.create(
                    playlistEventEmitterProvider, playerComponent.mainScopeProvider, sourceProvider,
                    playbackInputHandlerProvider, sourceFactoryProvider, sessionComponentProvider, castPlayerProvider,
                    playbackManagerProvider, playerComponent.timerProvider));
            castQualityObserverProvider = X0.a_2.a(com.bitmovin.player.core.quality.CastQualityObserverFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, castStateObserverProvider));
            castOutputObserverProvider = X0.a_2.a(com.bitmovin.player.core.output.CastOutputObserverFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, castStateObserverProvider));
            // playerApiProvider takes twenty-eight bindings from initialize through initialize4.
            // None of its inputs are set in initialize5, and adManagerSelectorProvider is not
            // among them.
            playerApiProvider = X0.a_2.a(com.bitmovin.player.core.playback.PlayerApiImplFactory.create(
                    playlistConfigProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    playlistProvider, sourceProvider, apiSupportProvider, sessionComponentProvider,
                    licenseSessionProvider, sourceInputHandlerProvider, threeDepComponentProvider,
                    timeShiftControllerProvider, liveStreamHandlerProvider, playbackInputHandlerProvider,
                    mediaEventForwarderProvider, advertisingProvider, mediaStateCacheProvider,
                    windowErrorHandlerProvider, timelineObserverProvider, trackSelectionObserverProvider,
                    qualityEventRelayProvider, liveTimeShiftHandlerProvider, rendererProvider,
                    playerComponent.castHandlerProvider, castPlayerProvider, playbackManagerProvider,
                    castSourceLoaderProvider, castQualityObserverProvider, castOutputObserverProvider));
            // The ad clock and ad id generator factories are created inline every time a playlist
            // component is built. They are not kept in fields, so no other binding here receives
            // them.
            adTimelineProvider = X0.a_2.a(com.bitmovin.player.core.ads.AdTimelineFactory.create(
                    playlistEventEmitterProvider, playerComponent.mainScopeProvider, timeShiftProvider,
                    sourceFactoryProvider, com.bitmovin.player.core.ads.AdClockFactory.create(),
                    com.bitmovin.player.core.ads.AdIdGeneratorFactory.create()));
            adModuleProvider = X0.a_2.a(com.bitmovin.player.core.di.AdModuleFactory.create(adLoaderProvider,
                    adScheduleHolderProvider, adSchedulerProvider));
            adLifecycleObserverProvider = X0.a_2.a(com.bitmovin.player.core.ads.AdLifecycleObserverFactory.create(
                    lifecycleRegistryProvider, playerComponent.mainScopeProvider));
        }

        /**
         * This step needs adLifecycleObserverProvider, adTimelineProvider and adModuleProvider
         * from initialize4, and dataSourceFactoryProvider from initialize2.
         */
        private void initialize5(PlaylistConfig config) {
            adPlayerProvider = X0.a_2.a(com.bitmovin.player.core.ads.AdPlayerFactory.create(adLifecycleObserverProvider,
                    playerComponent.managerProvider, playerComponent.playerConfigProvider));
            adConfigObserverProvider = X0.a_2.a(com.bitmovin.player.core.advertising.AdConfigObserverFactory.create(
                    playerComponent.adConfigHolderProvider));
            adLifecycleControllerFactory = com.bitmovin.player.core.lifecycle.AdLifecycleControllerFactory.create(
                    lifecycleRegistryProvider, adConfigObserverProvider, playerComponent.mainScopeProvider,
                    playlistScopeProvider);
            adLifecycleControllerProvider = com.bitmovin.player.core.lifecycle.AdLifecycleControllerProviderFactory
                    .create(adLifecycleControllerFactory);
            // adManagerProvider takes adPlayerProvider and adLifecycleControllerProvider from the
            // lines above. It also takes adTimelineProvider and adModuleProvider from initialize4.
            adManagerProvider = X0.a_2.a(com.bitmovin.player.core.ads.AdManagerFactory.create(playlistScopeProvider,
                    liveControllerProvider, playerComponent.mainScopeProvider, adTimelineProvider,
                    playlistEventEmitterProvider, adModuleProvider, lifecycleRegistryProvider,
                    playerComponent.playerConfigProvider, adPlayerProvider, adLifecycleControllerProvider));
            imaEventRelayProvider = X0.a_2.a(com.bitmovin.player.core.ima.ImaEventRelayFactory.create(
                    playlistScopeProvider));
            imaAdEventHandlerProvider = X0.a_2.a(com.bitmovin.player.core.ima.ImaAdEventHandlerFactory.create(
                    playlistScopeProvider, playerComponent.mainScopeProvider, imaEventRelayProvider));
            imaSettingsProvider = X0.a_2.a(com.bitmovin.player.core.ima.ImaSettingsFactory.create());
            adsControllerProvider = X0.a_2.a(AdsControllerFactory.create(playlistEventEmitterProvider,
                    playlistScopeProvider, playerComponent.playerConfigProvider));
            imaAdManagerProvider = X0.a_2.a(com.bitmovin.player.core.ima.ImaAdManagerFactory.create(
                    playerComponent.adsObjectProvider, playlistScopeProvider, playlistEventEmitterProvider,
                    playerComponent.mainScopeProvider, playerComponent.networkStateProvider,
                    playerComponent.playerConfigProvider, playerComponent.castConfigProvider, liveControllerProvider,
                    timeShiftProvider, sourceFactoryProvider, playerComponent.adConfigHolderProvider,
                    imaEventRelayProvider, imaAdEventHandlerProvider, imaSettingsProvider, adsControllerProvider,
                    playerComponent.castManagerProvider));
            adInsertionLoaderProvider = X0.a_2.a(com.bitmovin.player.core.insertion.AdInsertionLoaderFactory.create(
                    dataSourceFactoryProvider, playerComponent.mainScopeProvider));
            adInsertionManagerProvider = X0.a_2.a(com.bitmovin.player.core.insertion.AdInsertionManagerFactory.create(
                    playlistScopeProvider, liveControllerProvider, playerComponent.mainScopeProvider,
                    adInsertionLoaderProvider, playerComponent.playerConfigProvider, adLifecycleObserverProvider));
            // This binding takes the three ad managers built above. Analytics components read it
            // in their constructor, so it has to be set before any of them is created.
            adManagerSelectorProvider = X0.a_2.a(com.bitmovin.player.core.advertising.AdManagerSelectorFactory.create(
                    playerComponent.mainScopeProvider, adManagerProvider, imaAdManagerProvider,
                    adInsertionManagerProvider));
            resourceCacheProvider = X0.a_2.a(com.bitmovin.player.core.resource.ResourceCacheFactory.create());
            recoveryPolicyProvider = X0.a_2.a(com.bitmovin.player.core.recovery.RecoveryPolicyFactory.create());
            // storageRecoveryProvider and resourceCacheProvider are read by source components: the
            // error recovery handler, thumbnail loader and caption cache. They must be assigned
            // before the first source component is built.
            storageRecoveryProvider = X0.a_2.a(com.bitmovin.player.core.storage.StorageRecoveryFactory.create(
                    recoveryPolicyProvider));
        }
    }

    // Source scoped bindings; created once per source of a playlist.
    public static final class SourceComponentImpl implements SourceComponent {
        X0.d retryCounterProvider;
        X0.d retryPolicyProvider;
        X0.d webvttParserProvider;
        X0.d subtitleDecoderProvider;
        X0.d subtitleLoaderProvider;
        X0.d thumbnailLoaderProvider;
        X0.d baseUrlExclusionListProvider;
        X0.d baseUrlExclusionAdapterProvider;
        X0.d errorRecoveryHandlerProvider;
        X0.d videoTrackMapperProvider;
        X0.d subtitleTrackMapperProvider;
        X0.d audioTrackMapperProvider;
        X0.d trackMapperProvider;
        X0.d dataSourceBuilderProvider;
        X0.d sourceLiveConfigProvider;
        X0.d liveConfigResolverProvider;
        X0.d manifestParserProvider;
        X0.d manifestLoaderProvider;
        X0.d trackEventRelayProvider;
        X0.d drmConfigProvider;
        X0.d contentMediaSourceProvider;
        X0.d videoTrackObserverProvider;
        X0.d audioWindowObserverProvider;
        X0.d videoWindowObserverProvider;
        X0.d captionCacheProvider;
        X0.d captionStyleProvider;
        X0.d captionRendererProvider;
        X0.d captionManagerProvider;
        X0.d sourceLiveStateProvider;
        X0.d sourceIdProvider;
        X0.d hlsSourceObserverProvider;
        X0.d sourceEventFilterProvider;
        X0.d timelineLoaderProvider;
        X0.d sourceEventEmitterProvider;
        X0.d mediaStateStoreProvider;
        X0.d sourceScopeProvider;
        X0.d mediaStateObserverProvider;
        X0.d sourceLifecycleProvider;
        X0.d trackChangeRelayProvider;
        X0.d sourceLifecycleScopeProvider;
        X0.d trackSelectionHandlerProvider;
        X0.d sourceLiveTrackerProvider;
        X0.d videoQualityObserverProvider;
        X0.d sourceStateProvider;
        X0.d qualityTrackObserverProvider;
        X0.d sourceConfigProvider;
        X0.d qualityBandwidthObserverProvider;
        X0.d trackFilterProvider;
        X0.d qualityChangeRelayProvider;
        X0.d sourceNetworkMonitorProvider;
        X0.d outputTrackObserverProvider;
        X0.d videoTrackSelectorProvider;
        X0.d outputFormatObserverProvider;
        X0.d trackIdGeneratorProvider;
        X0.d outputBandwidthObserverProvider;
        X0.d qualityTrackMapperProvider;
        X0.d audioTrackChangeRelayProvider;
        X0.d audioTrackSelectorProvider;
        X0.d trackListObserverProvider;
        X0.d outputTrackRegistryProvider;
        X0.d trackManagerProvider;
        X0.d outputTrackSelectorProvider;
        X0.d adBreakJobProvider;
        X0.d trackSelectorProvider;
        X0.d adBreakSchedulerProvider;
        X0.d timelineConfigProvider;
        X0.d offlineTrackObserverProvider;
        X0.d mediaTimelineProvider;
        X0.d hlsManifestHandlerProvider;
        X0.d mediaSourceBuilderProvider;
        X0.d sourcePlaybackProvider;
        X0.d trackOutputRelayProvider;
        X0.d timelineManagerProvider;
        private final SourceComponentImpl sourceComponent = this;
        private final PlayerComponentImpl playerComponent;
        private final PlaylistComponentImpl playlistComponent;

        @Override
        public PlaybackFactory playbackFactory() {
            // The result of get() is cast to PlaybackFactory. A different type throws
            // ClassCastException.
            return (PlaybackFactory) sourcePlaybackProvider.get();
        }

        private void initialize(String sourceId, com.bitmovin.player.core.threading.SourceLifecycle sourceLifecycle,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            // Many source bindings take sourceIdProvider as an input, including the event filter,
            // the emitter, the source state and the track and timeline bindings. It has to be the
            // first assignment.
            sourceIdProvider = X0.c.a(sourceId);
            sourceEventFilterProvider = X0.a_2.a(com.bitmovin.player.core.event.SourceEventFilterFactory.create(
                    sourceIdProvider));
            // The source emitter is layered on the playlist emitter and the filter for this source
            // id. The filter has to be assigned on the line before.
            sourceEventEmitterProvider = X0.a_2.a(com.bitmovin.player.core.event.SourceEventEmitterFactory.create(
                    playlistComponent.playlistEventEmitterProvider, sourceEventFilterProvider));
            sourceScopeProvider = X0.a_2.a(com.bitmovin.player.core.platform.SourceScopeFactory.create(
                    playlistComponent.playlistScopeProvider));
            sourceLifecycleProvider = X0.c.a(sourceLifecycle);
            // The source lifecycle scope combines the caller's sourceLifecycle with the player's
            // main scope. Most source observers take it.
            sourceLifecycleScopeProvider = X0.a_2.a(com.bitmovin.player.core.di.SourceLifecycleScopeFactory.create(
                    sourceLifecycleProvider, playerComponent.mainScopeProvider));
            sourceLiveTrackerProvider = X0.a_2.a(com.bitmovin.player.core.live.SourceLiveTrackerFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            sourceStateProvider = X0.a_2.a(com.bitmovin.player.core.playback.SourceStateFactory.create(sourceIdProvider,
                    sourceLifecycleScopeProvider, sourceEventEmitterProvider, playlistComponent.sourceProvider));
            sourceConfigProvider = X0.c.a(sourceConfig);
            trackFilterProvider = X0.a_2.a(com.bitmovin.player.core.track.TrackFilterFactory.create(
                    playerComponent.deviceInfoProvider));
            sourceNetworkMonitorProvider = X0.a_2.a(
                    com.bitmovin.player.core.connectivity.SourceNetworkMonitorFactory.create(
                            playerComponent.networkMonitorProvider, sourceLifecycleScopeProvider));
            videoTrackSelectorProvider = X0.a_2.a(com.bitmovin.player.core.video.VideoTrackSelectorFactory.create(
                    sourceConfigProvider, trackFilterProvider, sourceNetworkMonitorProvider));
            trackIdGeneratorProvider = X0.a_2.a(com.bitmovin.player.core.track.TrackIdGeneratorFactory.create());
            qualityTrackMapperProvider = X0.a_2.a(com.bitmovin.player.core.quality.QualityTrackMapperFactory.create(
                    playerComponent.playerConfigProvider, sourceConfigProvider, trackIdGeneratorProvider));
            audioTrackSelectorProvider = X0.a_2.a(com.bitmovin.player.core.audiotrack.AudioTrackSelectorFactory.create(
                    sourceConfigProvider, trackFilterProvider, sourceNetworkMonitorProvider));
            outputTrackRegistryProvider = X0.a_2.a(com.bitmovin.player.core.output.OutputTrackRegistryFactory.create());
            outputTrackSelectorProvider = X0.a_2.a(com.bitmovin.player.core.output.OutputTrackSelectorFactory.create(
                    sourceConfigProvider, audioTrackSelectorProvider, sourceNetworkMonitorProvider,
                    outputTrackRegistryProvider));
            trackSelectorProvider = X0.a_2.a(com.bitmovin.player.core.track.TrackSelectorFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, videoTrackSelectorProvider,
                    qualityTrackMapperProvider, outputTrackSelectorProvider, sourceLifecycleScopeProvider));
            timelineConfigProvider = X0.a_2.a(com.bitmovin.player.core.timeline.TimelineConfigFactory.create(
                    playerComponent.deviceInfoProvider));
            mediaTimelineProvider = X0.a_2.a(com.bitmovin.player.core.media.MediaTimelineFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, timelineConfigProvider));
            mediaSourceBuilderProvider = X0.a_2.a(com.bitmovin.player.core.media.MediaSourceBuilderFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceScopeProvider, mediaTimelineProvider,
                    playerComponent.storeProvider, sourceLifecycleScopeProvider,
                    playlistComponent.resourceMapperProvider));
            trackOutputRelayProvider = X0.a_2.a(com.bitmovin.player.core.track.TrackOutputRelayFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, outputTrackRegistryProvider));
            // timelineManagerProvider needs trackSelectorProvider, mediaSourceBuilderProvider and
            // trackOutputRelayProvider from above. contentMediaSourceProvider in initialize2 and
            // sourcePlaybackProvider in initialize3 take it.
            timelineManagerProvider = X0.a_2.a(com.bitmovin.player.core.timeline.TimelineManagerFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, playerComponent.storeProvider,
                    sourceStateProvider, trackSelectorProvider, mediaSourceBuilderProvider, trackOutputRelayProvider,
                    playerComponent.bandwidthEstimatorProvider, sourceLifecycleScopeProvider,
                    playlistComponent.resourceMapperProvider));
            retryCounterProvider = X0.a_2.a(com.bitmovin.player.core.recovery.RetryCounterFactory.create());
            // retryPolicyProvider closes initialize because the subtitle and thumbnail loaders at
            // the start of initialize2 take it.
            retryPolicyProvider = X0.a_2.a(com.bitmovin.player.core.recovery.RetryPolicyFactory.create(
                    playerComponent.packageInfoProvider, sourceScopeProvider));
        }

        /**
         * playerComponent and playlistComponent must be assigned before initialize, because
         * initialize reads the playlist emitter, playlist scope and source bindings through them.
         * After that the order is fixed. initialize2 reads retryPolicyProvider,
         * sourceNetworkMonitorProvider and timelineManagerProvider from initialize. initialize3
         * reads captionRendererProvider from initialize2 and ends with sourcePlaybackProvider,
         * which consumes most of the source bindings.
         */
        public SourceComponentImpl(PlayerComponentImpl playerComponent, PlaylistComponentImpl playlistComponent,
                String sourceId, com.bitmovin.player.core.threading.SourceLifecycle sourceLifecycle,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
            initialize(sourceId, sourceLifecycle, sourceLiveConfig, sourceConfig);
            initialize2(sourceId, sourceLifecycle, sourceLiveConfig, sourceConfig);
            initialize3(sourceId, sourceLifecycle, sourceLiveConfig, sourceConfig);
        }

        private void initialize2(String sourceId, com.bitmovin.player.core.threading.SourceLifecycle sourceLifecycle,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            webvttParserProvider = X0.a_2.a(WebvttParserFactory.create());
            subtitleDecoderProvider = X0.a_2.a(com.bitmovin.player.core.subtitle.SubtitleDecoderFactory.create(
                    webvttParserProvider));
            subtitleLoaderProvider = X0.a_2.a(com.bitmovin.player.core.subtitle.SubtitleLoaderFactory.create(
                    retryPolicyProvider, subtitleDecoderProvider, sourceNetworkMonitorProvider));
            thumbnailLoaderProvider = X0.a_2.a(com.bitmovin.player.core.thumbnail.ThumbnailLoaderFactory.create(
                    sourceScopeProvider, retryPolicyProvider, sourceNetworkMonitorProvider,
                    playlistComponent.resourceCacheProvider, playerComponent.resourceResolverProvider));
            baseUrlExclusionListProvider = X0.a_2.a(BaseUrlExclusionListFactory.create());
            baseUrlExclusionAdapterProvider = X0.a_2.a(
                    com.bitmovin.player.core.adapter.BaseUrlExclusionAdapterFactory.create(
                            baseUrlExclusionListProvider));
            errorRecoveryHandlerProvider = X0.a_2.a(com.bitmovin.player.core.recovery.ErrorRecoveryHandlerFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    sourceConfigProvider, playerComponent.playerConfigProvider, playerComponent.storeProvider,
                    playerComponent.resourceResolverProvider, sourceNetworkMonitorProvider, retryCounterProvider,
                    subtitleLoaderProvider, thumbnailLoaderProvider, playlistComponent.storageRecoveryProvider,
                    playlistComponent.resourceCacheProvider, baseUrlExclusionAdapterProvider,
                    playlistComponent.timeShiftProvider));
            videoTrackMapperProvider = X0.a_2.a(com.bitmovin.player.core.di.VideoTrackMapperFactory.create());
            subtitleTrackMapperProvider = X0.a_2.a(com.bitmovin.player.core.di.SubtitleTrackMapperFactory.create());
            audioTrackMapperProvider = X0.a_2.a(com.bitmovin.player.core.di.AudioTrackMapperFactory.create());
            trackMapperProvider = X0.a_2.a(com.bitmovin.player.core.di.TrackMapperFactory.create(
                    videoTrackMapperProvider, subtitleTrackMapperProvider, audioTrackMapperProvider));
            dataSourceBuilderProvider = X0.a_2.a(com.bitmovin.player.core.content.DataSourceBuilderFactory.create(
                    playerComponent.contextProvider, playerComponent.playerConfigProvider,
                    playlistComponent.dataSourceFactoryProvider));
            // sourceLiveConfigProvider is read by liveConfigResolverProvider on the next line and
            // by sourcePlaybackProvider in initialize3.
            sourceLiveConfigProvider = X0.c.a(sourceLiveConfig);
            liveConfigResolverProvider = X0.a_2.a(com.bitmovin.player.core.content.LiveConfigResolverFactory.create(
                    playerComponent.deviceInfoProvider, sourceLiveConfigProvider,
                    playerComponent.audioFocusAdapterProvider, timelineConfigProvider, baseUrlExclusionListProvider,
                    sourceLifecycleScopeProvider));
            manifestParserProvider = X0.a_2.a(com.bitmovin.player.core.content.ManifestParserFactory.create());
            manifestLoaderProvider = X0.a_2.a(com.bitmovin.player.core.content.ManifestLoaderFactory.create(
                    sourceNetworkMonitorProvider, playerComponent.storeProvider, manifestParserProvider));
            trackEventRelayProvider = X0.a_2.a(com.bitmovin.player.core.track.TrackEventRelayFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            drmConfigProvider = X0.a_2.a(com.bitmovin.player.core.state.DrmConfigFactory.create(
                    playerComponent.playerConfigProvider));
            // A new LoadErrorPolicyFactory is created inline for each source component and is not
            // stored in a field.
            contentMediaSourceProvider = X0.a_2.a(com.bitmovin.player.core.content.ContentMediaSourceFactory.create(
                    sourceIdProvider, playerComponent.playerConfigProvider, playerComponent.handlerProvider,
                    playlistComponent.sourceProvider, timelineManagerProvider, dataSourceBuilderProvider,
                    liveConfigResolverProvider, manifestLoaderProvider, trackEventRelayProvider, drmConfigProvider,
                    com.bitmovin.player.core.worker.LoadErrorPolicyFactory.create(), sourceEventEmitterProvider,
                    playerComponent.storeProvider));
            videoTrackObserverProvider = X0.a_2.a(com.bitmovin.player.core.video.VideoTrackObserverFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            audioWindowObserverProvider = X0.a_2.a(com.bitmovin.player.core.window.AudioWindowObserverFactory.create(
                    sourceScopeProvider, sourceIdProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.storeProvider, audioTrackMapperProvider));
            videoWindowObserverProvider = X0.a_2.a(com.bitmovin.player.core.window.VideoWindowObserverFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.storeProvider, videoTrackMapperProvider));
            captionCacheProvider = X0.a_2.a(com.bitmovin.player.core.caption.CaptionCacheFactory.create(
                    playlistComponent.resourceCacheProvider));
            captionStyleProvider = X0.a_2.a(com.bitmovin.player.core.caption.CaptionStyleFactory.create());
            captionRendererProvider = X0.a_2.a(com.bitmovin.player.core.caption.CaptionRendererFactory.create(
                    captionCacheProvider, captionStyleProvider));
        }

        private void initialize3(String sourceId, com.bitmovin.player.core.threading.SourceLifecycle sourceLifecycle,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            captionManagerProvider = X0.a_2.a(com.bitmovin.player.core.caption.CaptionManagerFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.storeProvider, subtitleTrackMapperProvider, captionRendererProvider,
                    sourceNetworkMonitorProvider));
            sourceLiveStateProvider = X0.a_2.a(com.bitmovin.player.core.live.SourceLiveStateFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.storeProvider));
            hlsSourceObserverProvider = X0.a_2.a(com.bitmovin.player.core.hls.HlsSourceObserverFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            timelineLoaderProvider = X0.a_2.a(com.bitmovin.player.core.timeline.TimelineLoaderFactory.create(
                    sourceIdProvider, playerComponent.playerConfigProvider,
                    playlistComponent.playlistEventEmitterProvider, playlistComponent.sourceProvider,
                    sourceConfigProvider, playerComponent.hlsPlaylistLoaderProvider, sourceLifecycleScopeProvider));
            mediaStateStoreProvider = X0.a_2.a(com.bitmovin.player.core.media.MediaStateStoreFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, playerComponent.stateCacheProvider));
            mediaStateObserverProvider = X0.a_2.a(com.bitmovin.player.core.media.MediaStateObserverFactory.create(
                    sourceEventEmitterProvider, mediaStateStoreProvider));
            trackChangeRelayProvider = X0.a_2.a(com.bitmovin.player.core.track.TrackChangeRelayFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider));
            trackSelectionHandlerProvider = X0.a_2.a(com.bitmovin.player.core.track.TrackSelectionHandlerFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, trackSelectorProvider, playerComponent.storeProvider));
            videoQualityObserverProvider = X0.a_2.a(com.bitmovin.player.core.video.VideoQualityObserverFactory.create(
                    sourceEventEmitterProvider, sourceLifecycleScopeProvider, playerComponent.bandwidthEstimatorProvider,
                    sourceScopeProvider));
            qualityTrackObserverProvider = X0.a_2.a(com.bitmovin.player.core.quality.QualityTrackObserverFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            qualityBandwidthObserverProvider = X0.a_2.a(
                    com.bitmovin.player.core.quality.QualityBandwidthObserverFactory.create(sourceEventEmitterProvider,
                            sourceLifecycleScopeProvider, playerComponent.bandwidthEstimatorProvider,
                            sourceScopeProvider));
            qualityChangeRelayProvider = X0.a_2.a(com.bitmovin.player.core.quality.QualityChangeRelayFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceScopeProvider));
            outputTrackObserverProvider = X0.a_2.a(com.bitmovin.player.core.output.OutputTrackObserverFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            outputFormatObserverProvider = X0.a_2.a(com.bitmovin.player.core.output.OutputFormatObserverFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            outputBandwidthObserverProvider = X0.a_2.a(
                    com.bitmovin.player.core.output.OutputBandwidthObserverFactory.create(sourceEventEmitterProvider,
                            playerComponent.bandwidthEstimatorProvider, sourceScopeProvider));
            audioTrackChangeRelayProvider = X0.a_2.a(
                    com.bitmovin.player.core.audiotrack.AudioTrackChangeRelayFactory.create(sourceIdProvider,
                            sourceEventEmitterProvider, sourceScopeProvider));
            trackListObserverProvider = X0.a_2.a(com.bitmovin.player.core.track.TrackListObserverFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            trackManagerProvider = X0.a_2.a(com.bitmovin.player.core.track.TrackManagerFactory.create(sourceIdProvider,
                    sourceScopeProvider, sourceConfigProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.storeProvider, trackListObserverProvider));
            adBreakJobProvider = X0.a_2.a(com.bitmovin.player.core.job.AdBreakJobFactory.create(
                    playlistComponent.advertisingServiceProvider));
            adBreakSchedulerProvider = X0.a_2.a(com.bitmovin.player.core.job.AdBreakSchedulerFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, playerComponent.storeProvider,
                    playerComponent.playerConfigProvider, adBreakJobProvider));
            offlineTrackObserverProvider = X0.a_2.a(com.bitmovin.player.core.offline.OfflineTrackObserverFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            hlsManifestHandlerProvider = X0.a_2.a(com.bitmovin.player.core.hls.HlsManifestHandlerFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.hlsPlaylistLoaderProvider, sourceConfigProvider, sourceScopeProvider));
            // sourcePlaybackProvider comes last because it takes thirty-six source bindings from
            // all three steps. playbackFactory() reads this field.
            sourcePlaybackProvider = X0.a_2.a(com.bitmovin.player.core.playback.SourcePlaybackFactory.create(
                    playerComponent.storeProvider, sourceEventEmitterProvider, playlistComponent.castMetadataProvider,
                    sourceLiveTrackerProvider, timelineManagerProvider, errorRecoveryHandlerProvider,
                    trackMapperProvider, contentMediaSourceProvider, videoTrackObserverProvider,
                    audioWindowObserverProvider, videoWindowObserverProvider, captionManagerProvider,
                    sourceLiveStateProvider, hlsSourceObserverProvider, timelineLoaderProvider, timelineConfigProvider,
                    mediaStateObserverProvider, trackEventRelayProvider, trackChangeRelayProvider,
                    trackSelectionHandlerProvider, videoQualityObserverProvider, qualityTrackObserverProvider,
                    qualityBandwidthObserverProvider, qualityChangeRelayProvider, outputTrackRegistryProvider,
                    outputTrackObserverProvider, outputFormatObserverProvider, outputBandwidthObserverProvider,
                    audioTrackChangeRelayProvider, sourceNetworkMonitorProvider, trackManagerProvider,
                    sourceLiveConfigProvider, adBreakSchedulerProvider, offlineTrackObserverProvider,
                    hlsManifestHandlerProvider, trackListObserverProvider));
        }
    }

    // Advertising bindings; created on demand by the playlist component.
    public static final class AnalyticsComponentImpl implements AnalyticsComponent {
        X0.d adContextProvider;
        X0.d adEventListenerProvider;
        X0.d eventProvider;
        X0.d adStateHolderProvider;
        X0.d adPlaybackHandlerProvider;
        X0.d adStateObserverProvider;
        X0.d adUiConfigProvider;
        X0.d adSessionProvider;
        X0.d adPlayerControllerProvider;
        X0.d adLifecycleProvider;
        X0.d adTimeoutProvider;
        X0.d advertisingApiProvider;
        private final AnalyticsComponentImpl analyticsComponent = this;
        private final PlayerComponentImpl playerComponent;
        private final PlaylistComponentImpl playlistComponent;

        public AnalyticsComponentImpl(PlayerComponentImpl playerComponent, PlaylistComponentImpl playlistComponent) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
            initialize();
        }

        /**
         * Every playlistComponent field read here must already be set: adManagerSelectorProvider
         * and adConfigObserverProvider come from initialize5, lifecycleRegistryProvider from
         * initialize, and playlistScopeProvider and sourceProvider from initialize. Within this
         * method each binding is created after those it takes, ending with advertisingApiProvider,
         * which takes nine of them.
         */
        private void initialize() {
            adContextProvider = X0.a_2.a(ContextFactory.create(playerComponent.contextProvider,
                    playerComponent.contextPlayerProvider, playerComponent.adConfigHolderProvider));
            adEventListenerProvider = X0.a_2.a(com.bitmovin.player.core.di.AdEventListenerFactory.create(
                    playerComponent.contextPlayerProvider, playerComponent.mainScopeProvider,
                    playlistComponent.adManagerSelectorProvider));
            eventProvider = X0.a_2.a(EventProviderFactory.create(playerComponent.mainScopeProvider));
            adStateHolderProvider = X0.a_2.a(com.bitmovin.player.core.advertising.AdStateHolderFactory.create(
                    playerComponent.mainScopeProvider));
            adPlaybackHandlerProvider = X0.a_2.a(com.bitmovin.player.core.di.AdPlaybackHandlerFactory.create(
                    playerComponent.contextPlayerProvider, playerComponent.mainScopeProvider,
                    playlistComponent.adManagerSelectorProvider, eventProvider, adStateHolderProvider));
            adStateObserverProvider = X0.a_2.a(com.bitmovin.player.core.di.AdStateObserverFactory.create(
                    adStateHolderProvider));
            adUiConfigProvider = X0.a_2.a(com.bitmovin.player.core.di.AdUiConfigFactory.create(
                    playerComponent.playerConfigProvider));
            // adSessionProvider takes the state holder, the state observer and the UI config, all
            // assigned just above.
            adSessionProvider = X0.a_2.a(SessionFactory.create(adStateHolderProvider, adStateObserverProvider,
                    adUiConfigProvider));
            adPlayerControllerProvider = X0.a_2.a(com.bitmovin.player.core.di.AdPlayerControllerFactory.create(
                    playlistComponent.playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    playlistComponent.playlistScopeProvider, playerComponent.playerConfigProvider,
                    adPlaybackHandlerProvider, adEventListenerProvider, playerComponent.adConfigHolderProvider,
                    adStateHolderProvider, adStateObserverProvider, adSessionProvider,
                    playlistComponent.sourceProvider));
            adLifecycleProvider = X0.a_2.a(com.bitmovin.player.core.di.AdLifecycleFactory.create(
                    playerComponent.contextPlayerProvider, playlistComponent.lifecycleRegistryProvider,
                    playerComponent.adConfigHolderProvider, playlistComponent.adConfigObserverProvider,
                    playlistComponent.playlistScopeProvider));
            adTimeoutProvider = X0.a_2.a(com.bitmovin.player.core.advertising.AdTimeoutFactory.create(
                    playlistComponent.playlistScopeProvider, adStateHolderProvider, playerComponent.mainScopeProvider));
            advertisingApiProvider = X0.a_2.a(com.bitmovin.player.core.advertising.AdvertisingApiImplFactory.create(
                    playerComponent.contextPlayerProvider, adContextProvider, adEventListenerProvider,
                    adPlaybackHandlerProvider, adPlayerControllerProvider, adStateHolderProvider, adLifecycleProvider,
                    playlistComponent.adManagerSelectorProvider, adTimeoutProvider));
        }

        @Override
        public com.bitmovin.player.core.advertising.AdvertisingApi advertisingApi() {
            return (com.bitmovin.player.core.advertising.AdvertisingApi) advertisingApiProvider.get();
        }
    }

    /**
     * Every source created through one instance shares the same player and playlist components. A
     * source therefore uses that playlist's scope, emitter and data source factory.
     */
    public static final class SourceComponentFactoryImpl implements SourceComponent.Factory {
        private final PlayerComponentImpl playerComponent;
        private final PlaylistComponentImpl playlistComponent;

        /**
         * The private constructor means only code inside PlayerComponentFactory creates this
         * factory, through sourceComponentFactory.
         */
        private SourceComponentFactoryImpl(PlayerComponentImpl playerComponent, PlaylistComponentImpl playlistComponent) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
        }

        @Override
        public SourceComponent create(String sourceId, com.bitmovin.player.core.threading.SourceLifecycle sourceLifecycle,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            // A null argument throws NullPointerException here, before SourceComponentImpl is
            // built. The source constructor does not repeat these checks.
            Objects.requireNonNull(sourceId);
            Objects.requireNonNull(sourceLifecycle);
            Objects.requireNonNull(sourceLiveConfig);
            Objects.requireNonNull(sourceConfig);
            return new SourceComponentImpl(playerComponent, playlistComponent, sourceId, sourceLifecycle,
                    sourceLiveConfig, sourceConfig);
        }
    }

    public static final class AnalyticsComponentFactoryImpl implements AnalyticsComponent.Factory {
        private final PlayerComponentImpl playerComponent;
        private final PlaylistComponentImpl playlistComponent;

        private AnalyticsComponentFactoryImpl(PlayerComponentImpl playerComponent,
                PlaylistComponentImpl playlistComponent) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
        }

        @Override
        public AnalyticsComponent create() {
            // Each call builds a new AnalyticsComponentImpl with its own advertising bindings, all
            // of them reading the same player and playlist fields.
            return new AnalyticsComponentImpl(playerComponent, playlistComponent);
        }
    }

    public static final class PlaylistComponentFactoryImpl implements PlaylistComponent.Factory {
        private final PlayerComponentImpl playerComponent;

        /**
         * Only PlayerComponentImpl.playlistComponentFactory constructs this factory. It passes its
         * own instance, so playlists created here share that player's bindings.
         */
        private PlaylistComponentFactoryImpl(PlayerComponentImpl playerComponent) {
            this.playerComponent = playerComponent;
        }

        @Override
        public PlaylistComponent create(PlaylistConfig config) {
            // A null config throws NullPointerException before any playlist binding is built.
            Objects.requireNonNull(config);
            return new PlaylistComponentImpl(playerComponent, config);
        }
    }
}
