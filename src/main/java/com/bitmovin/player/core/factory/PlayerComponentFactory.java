/*
 * Wires the player's objects together by hand in three nested scopes: one player component per
 * create call, any number of playlist components made from it, and source and ad components made
 * from a playlist component. Each component stores its bindings as Provider fields. Its initialize
 * methods fill these fields in a fixed order, and most fields are wrapped in Dagger's
 * DoubleCheck.provider, so each resolves to one cached instance per component, built on the first
 * get(). A child component keeps references to its parents and passes their Provider fields
 * straight into its own factories, so every child shares the parent-scoped instances. Callers
 * reach the graph only through getPlayer, playerApi, playlistHandler, playbackFactory and
 * advertisingApi.
 */
package com.bitmovin.player.core.factory;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.di.ContextFactory;
import com.bitmovin.player.core.di.SessionFactory;
import com.bitmovin.player.core.di.PlaybackControllerFactory;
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
import com.bitmovin.player.core.playback.PlaybackSessionCodecCoordinatorProvider;
import com.bitmovin.player.core.playback.PlayerCoreProvider;
import com.bitmovin.player.core.playback.PlaylistProvider;
import com.bitmovin.player.core.live.ReceiverFactory;
import com.bitmovin.player.core.live.TimeShiftFactory;

import java.util.Objects;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

// Dependency graph of the player, its playlists, sources and advertising.
public abstract class PlayerComponentFactory {
    /**
     * Entry point of the graph. Each call returns a new, stateless PlayerFactoryImpl. Every create
     * call on it builds a separate PlayerComponentImpl with its own player-scoped instances.
     */
    public static PlayerComponent.Factory newFactory() {
        return new PlayerFactoryImpl();
    }

    public static final class PlayerFactoryImpl implements PlayerComponent.Factory {
        /**
         * Private, yet the enclosing class can still call it, so newFactory is the one place in
         * this file that makes one.
         */
        private PlayerFactoryImpl() {}

        /**
         * Validates the four caller-supplied objects and builds a whole player component from
         * them. The component's constructor assigns every player-scoped Provider but builds no
         * player object. Objects are built only when getPlayer, or a child component, first calls
         * get() on a provider.
         */
        @Override
        public PlayerComponent create(Context context, PlayerConfig config, LicenseKeyHolder licenseKeyHolder,
                com.bitmovin.player.core.state.PlayerStateHandler playerStateHandler) {
            // These checks reject null inputs here, before any binding exists. Without them a null
            // would be wrapped by InstanceFactory and would surface later, far from the caller.
            Objects.requireNonNull(context);
            Objects.requireNonNull(config);
            Objects.requireNonNull(licenseKeyHolder);
            Objects.requireNonNull(playerStateHandler);
            // A new AndroidModule is made for each component. Inside the component it reaches only
            // the looper, handler, system service and package info factories.
            return new PlayerComponentImpl(new com.bitmovin.player.core.di.AndroidModule(), context, config,
                    licenseKeyHolder, playerStateHandler);
        }
    }

    // Player scoped bindings; created once per player instance.
    public static final class PlayerComponentImpl implements PlayerComponent {
        /**
         * Binding fields are package-private raw Providers, so get() returns Object and each
         * exposed accessor casts the result. The playlist, source and analytics components read
         * these fields directly through their playerComponent reference. Each field is written
         * once, in the constructor. A factory receives a field's current value when its create
         * method is called. So any field passed on must already be assigned, or the factory gets
         * null.
         */
        Provider errorHandlerProvider;
        Provider playerStateHandlerProvider;
        Provider viewControllerProvider;
        Provider managerProvider;
        Provider offlineStateProvider;
        Provider storeProvider;
        Provider audioFocusHolderProvider;
        Provider audioFocusManagerProvider;
        Provider fourDepProvider;
        Provider hlsParserHolderProvider;
        Provider preloaderProvider;
        Provider vrRendererProvider;
        Provider vrViewProvider;
        Provider vrControllerProvider;
        Provider keyInputHandlerProvider;
        Provider metadataDecoderProvider;
        Provider playbackSourceProvider;
        Provider playbackConfigProvider;
        Provider sdkSettingsProvider;
        Provider contextPlayerProvider;
        Provider castConfigProvider;
        Provider adsObjectProvider;
        Provider castManagerProvider;
        Provider resourceIdentifierProvider;
        Provider castContextProvider;
        Provider castTrackProvider;
        Provider castHandlerProvider;
        Provider playerConfigProvider;
        Provider timerProvider;
        Provider contextProvider;
        Provider castSessionStateProvider;
        Provider looperProvider;
        Provider castSessionManagerProvider;
        Provider handlerProvider;
        Provider persistentStoreProvider;
        Provider mainScopeProvider;
        Provider hlsPlaylistLoaderProvider;
        Provider eventBusProvider;
        Provider interstitialManagerProvider;
        Provider configBundleProvider;
        Provider playerProvider;
        Provider eventEmitterProvider;
        Provider resourceLoaderProvider;
        Provider deviceInfoProvider;
        Provider resourceResolverProvider;
        Provider connectivityManagerProvider;
        Provider networkObserverProvider;
        Provider networkMonitorProvider;
        Provider systemServiceProvider;
        Provider networkStateProvider;
        Provider packageInfoProvider;
        Provider coroutineScopeProvider;
        Provider audioFocusAdapterProvider;
        Provider scopeProvider;
        Provider licenseKeyHolderProvider;
        Provider licenseCheckerProvider;
        Provider licenseTrackerProvider;
        Provider mediaEventRelayProvider;
        Provider adConfigHolderProvider;
        Provider schedulerProvider;
        Provider bandwidthMeterProvider;
        Provider bandwidthEstimatorProvider;
        Provider stateCacheProvider;
        Provider logLevelProvider;
        Provider loggerProvider;
        /**
         * Field initializers run before the constructor body, so this reference is already set
         * when the initialize methods run. playlistComponentFactory hands it to every child.
         */
        private final PlayerComponentImpl playerComponent = this;

        @Override
        public PlaylistComponent.Factory playlistComponentFactory() {
            // Each call returns a new factory. All playlist components built by any of these
            // factories share this one player component, and so share the same cached store, event
            // emitter, main scope and other player-scoped instances.
            return new PlaylistComponentFactoryImpl(playerComponent);
        }

        /**
         * First of three stages. It builds the bindings that nearly all later ones take:
         * threading, events, configuration, device and network state, scopes, licensing,
         * bandwidth, state cache and logging.
         */
        private void initialize(com.bitmovin.player.core.di.AndroidModule androidModule, Context context,
                PlayerConfig config, LicenseKeyHolder licenseKeyHolder,
                com.bitmovin.player.core.state.PlayerStateHandler playerStateHandler) {
            // Caller-supplied objects (config, context, license key holder and player state
            // handler) go through InstanceFactory.create. Bindings built by factories go through DoubleCheck.provider. The
            // threading chain follows in a fixed order: the looper takes the context, the handler
            // takes the looper, and the main scope takes the handler.
            playerConfigProvider = InstanceFactory.create(config);
            contextProvider = InstanceFactory.create(context);
            looperProvider = DoubleCheck.provider(com.bitmovin.player.core.di.LooperFactory.create(androidModule, contextProvider));
            handlerProvider = DoubleCheck.provider(com.bitmovin.player.core.di.HandlerFactory.create(androidModule, looperProvider));
            mainScopeProvider = DoubleCheck.provider(com.bitmovin.player.core.threading.MainScopeFactory.create(handlerProvider));
            // The event bus needs no inputs. The event emitter then needs both the bus and the
            // config bundle, so those two must be assigned before it. The playlist and source
            // event emitters are layered on this one further down.
            eventBusProvider = DoubleCheck.provider(com.bitmovin.player.core.event.EventBusFactory.create());
            // The config bundle is derived only from the player config. The event emitter is the
            // one binding here that takes it.
            configBundleProvider = DoubleCheck.provider(ConfigBundleFactory.create(playerConfigProvider));
            eventEmitterProvider = DoubleCheck.provider(com.bitmovin.player.core.event.EventEmitterFactory.create(eventBusProvider,
                    configBundleProvider));
            // Device info combines the context and the player config. It is passed to the license
            // tracker, the audio focus manager, the player and many playlist and source bindings,
            // such as the live controller and the track filter.
            deviceInfoProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.DeviceInfoFactory.create(contextProvider,
                    playerConfigProvider));
            // Connectivity is a three-step chain. The connectivity manager comes from the context,
            // the network monitor from the manager, and the network state from the monitor plus
            // the main scope. Each step must follow the one it takes.
            connectivityManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.connectivity.ConnectivityManagerFactory.create(contextProvider));
            networkMonitorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.connectivity.NetworkMonitorFactory.create(connectivityManagerProvider));
            // Network state feeds the license tracker, the error handler in stage two, the player,
            // and later the playlist's renderer capabilities and IMA ad manager.
            networkStateProvider = DoubleCheck.provider(com.bitmovin.player.core.connectivity.NetworkStateFactory.create(
                    networkMonitorProvider, mainScopeProvider));
            // The raw coroutine scope goes to the player directly. scopeProvider wraps it and is
            // what the license checker, license tracker, error handler, store and the playlist's
            // PlaylistScopeFactory take.
            coroutineScopeProvider = DoubleCheck.provider(CoroutineScopeFactory.create());
            scopeProvider = DoubleCheck.provider(ScopedFactory.create(coroutineScopeProvider));
            // The license key holder is the caller's own object, returned as is on every get().
            // The license tracker uses it here, and each playlist's license session uses it too.
            licenseKeyHolderProvider = InstanceFactory.create(licenseKeyHolder);
            // The checker comes before the tracker because the tracker takes it. Both are cached,
            // so the tracker and every playlist's license session use the same checker instance.
            licenseCheckerProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.LicenseCheckerFactory.create(scopeProvider));
            // Of the tracker's six inputs, five were assigned above. This is why the connectivity
            // chain and scopes come first in this stage.
            licenseTrackerProvider = DoubleCheck.provider(com.bitmovin.player.core.tracking.LicenseTrackerFactory.create(scopeProvider,
                    mainScopeProvider, licenseKeyHolderProvider, deviceInfoProvider, networkStateProvider,
                    licenseCheckerProvider));
            // The media event relay sits on the player's event emitter. Each playlist's
            // MediaEventForwarder receives this same relay.
            mediaEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaEventRelayFactory.create(
                    eventEmitterProvider));
            // The ad config holder has no inputs. One cached instance is shared by the scheduler
            // below, each playlist's advertising service, ad config observer and IMA ad manager,
            // and each analytics component.
            adConfigHolderProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdConfigHolderFactory.create());
            // The scheduler needs the main scope, the ad config holder and the event emitter,
            // which is why it comes after all three.
            schedulerProvider = DoubleCheck.provider(SchedulerProviderFactory.create(mainScopeProvider, adConfigHolderProvider,
                    eventEmitterProvider));
            // The bandwidth meter must come before the estimator, which takes it. The estimator is
            // then passed to the store, to playlist-level quality selectors and to several
            // source-level observers. The meter itself also goes to the playlist's
            // PlayerApiProvider.
            bandwidthMeterProvider = DoubleCheck.provider(com.bitmovin.player.core.bandwidth.BandwidthMeterFactory.create(
                    playerConfigProvider, mainScopeProvider));
            bandwidthEstimatorProvider = DoubleCheck.provider(com.bitmovin.player.core.bandwidth.BandwidthEstimatorFactory.create(
                    contextProvider, bandwidthMeterProvider, playerConfigProvider));
            // One state cache per player, with no inputs. It is given to the store, to each
            // playlist's media state cache and to each source's media state store, so all of them
            // see the same instance.
            stateCacheProvider = DoubleCheck.provider(com.bitmovin.player.core.state.StateCacheFactory.create());
            logLevelProvider = DoubleCheck.provider(com.bitmovin.player.core.logging.LogLevelFactory.create());
            // The logger takes the log level, so the log level must be assigned first. The logger
            // is used in stage two by the store and the error handler.
            loggerProvider = DoubleCheck.provider(com.bitmovin.player.core.logging.LoggerFactory.create(logLevelProvider));
        }

        /**
         * The three stages must run in this order. Each stage reads fields that the earlier ones
         * assigned. For example, initialize2's error handler takes loggerProvider and
         * networkStateProvider from initialize, and initialize3's player takes providers from both
         * earlier stages. Calling them in another order would pass null providers into factories.
         */
        public PlayerComponentImpl(com.bitmovin.player.core.di.AndroidModule androidModule, Context context,
                PlayerConfig config, LicenseKeyHolder licenseKeyHolder,
                com.bitmovin.player.core.state.PlayerStateHandler playerStateHandler) {
            initialize(androidModule, context, config, licenseKeyHolder, playerStateHandler);
            initialize2(androidModule, context, config, licenseKeyHolder, playerStateHandler);
            initialize3(androidModule, context, config, licenseKeyHolder, playerStateHandler);
        }

        /**
         * Second stage. It covers error handling, view and store, audio focus, VR, input and
         * metadata, the playback source and context player, and cast configuration and context.
         */
        private void initialize2(com.bitmovin.player.core.di.AndroidModule androidModule, Context context,
                PlayerConfig config, LicenseKeyHolder licenseKeyHolder,
                com.bitmovin.player.core.state.PlayerStateHandler playerStateHandler) {
            // The error handler takes three first-stage providers. It is needed next by the view
            // controller and the store, and later by each playlist's video and window error
            // handlers.
            errorHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.state.ErrorHandlerFactory.create(scopeProvider,
                    loggerProvider, networkStateProvider));
            // The caller's state handler is wrapped only here. It then reaches the view
            // controller, the store and the player, plus each playlist's offline source resolver
            // and playback config resolver.
            playerStateHandlerProvider = InstanceFactory.create(playerStateHandler);
            viewControllerProvider = DoubleCheck.provider(com.bitmovin.player.core.ui.ViewControllerFactory.create(contextProvider,
                    mainScopeProvider, errorHandlerProvider, playerStateHandlerProvider));
            // The manager is built from the context and the player config. It is shared by the
            // store, each playlist's data source factory and each playlist's ad player.
            managerProvider = DoubleCheck.provider(ManagerFactory.create(contextProvider, playerConfigProvider));
            offlineStateProvider = DoubleCheck.provider(com.bitmovin.player.core.offline.OfflineStateFactory.create());
            // The store takes twelve inputs, all assigned earlier, including the view controller
            // and the manager just above. A great many bindings at player, playlist and source
            // level take storeProvider. Being cached, they all share one store, so it must be
            // assigned before any of them.
            storeProvider = DoubleCheck.provider(com.bitmovin.player.core.state.StoreFactory.create(contextProvider,
                    eventEmitterProvider, scopeProvider, mainScopeProvider, bandwidthEstimatorProvider,
                    stateCacheProvider, loggerProvider, errorHandlerProvider, viewControllerProvider, managerProvider,
                    offlineStateProvider, playerStateHandlerProvider));
            // The holder comes before the manager because the manager takes it. The manager later
            // feeds the player and the audio focus adapter in stage three.
            audioFocusHolderProvider = DoubleCheck.provider(com.bitmovin.player.core.audio.AudioFocusHolderFactory.create());
            audioFocusManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.audio.AudioFocusManagerFactory.create(
                    mainScopeProvider, deviceInfoProvider, audioFocusHolderProvider));
            // This binding takes the scope, event emitter, main scope and store. Only the player
            // consumes it.
            fourDepProvider = DoubleCheck.provider(FourDepProvider.create(scopeProvider, eventEmitterProvider, mainScopeProvider,
                    storeProvider));
            // One HLS parser holder is shared by the player and the HLS playlist loader in stage
            // three.
            hlsParserHolderProvider = DoubleCheck.provider(com.bitmovin.player.core.hls.HlsParserHolderFactory.create());
            // The preloader is needed by the VR controller here and by each playlist's VR source
            // handler.
            preloaderProvider = DoubleCheck.provider(com.bitmovin.player.core.preload.PreloaderFactory.create(contextProvider,
                    mainScopeProvider));
            // VR is a chain: the renderer feeds the view, and the view and preloader feed the
            // controller. Each playlist's VR source handler receives the same controller and view.
            vrRendererProvider = DoubleCheck.provider(VrRendererFactory.create());
            vrViewProvider = DoubleCheck.provider(com.bitmovin.player.core.vr.VrViewFactory.create(vrRendererProvider));
            vrControllerProvider = DoubleCheck.provider(com.bitmovin.player.core.vr.VrControllerFactory.create(mainScopeProvider,
                    preloaderProvider, vrViewProvider));
            // The key input handler and metadata decoder each take only the main scope. Only the
            // player consumes them.
            keyInputHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.input.KeyInputHandlerFactory.create(
                    mainScopeProvider));
            metadataDecoderProvider = DoubleCheck.provider(com.bitmovin.player.core.metadata.MetadataDecoderFactory.create(
                    mainScopeProvider));
            // The playback source and playback config come first because the context player below
            // takes both.
            playbackSourceProvider = DoubleCheck.provider(PlaybackSourceProviderFactory.create(mainScopeProvider));
            playbackConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.PlaybackConfigFactory.create(
                    playerConfigProvider));
            sdkSettingsProvider = DoubleCheck.provider(com.bitmovin.player.core.di.SdkSettingsFactory.create());
            // The context player takes six inputs. Every analytics component uses it for its ad
            // context, event listener, playback handler, lifecycle and API.
            contextPlayerProvider = DoubleCheck.provider(ContextPlayerProviderFactory.create(contextProvider, playerConfigProvider,
                    eventEmitterProvider, playbackSourceProvider, playbackConfigProvider, sdkSettingsProvider));
            // Cast config is derived from the player config. It goes to the cast manager here and
            // to each playlist's IMA ad manager.
            castConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.di.CastConfigFactory.create(playerConfigProvider));
            // The ads object and cast config must exist before the cast manager. The same ads
            // object also goes to each playlist's IMA ad manager.
            adsObjectProvider = DoubleCheck.provider(AdsObjectProvider.create());
            castManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.cast.CastManagerFactory.create(contextProvider,
                    mainScopeProvider, castConfigProvider, adsObjectProvider, playerConfigProvider));
            // The resource identifier comes before the cast context, which takes it. The
            // interstitial manager and each playlist's resource mapper also take it.
            resourceIdentifierProvider = DoubleCheck.provider(com.bitmovin.player.core.resource.ResourceIdentifierFactory.create());
            // The cast context is the root of the cast bindings in stage three and in every
            // playlist component.
            castContextProvider = DoubleCheck.provider(CastContextFactory.create(resourceIdentifierProvider, contextProvider));
        }

        /**
         * Third stage. It covers cast tracks and sessions, the timer, HLS loading and
         * interstitials, the player itself, and a few bindings that only child components use.
         */
        private void initialize3(com.bitmovin.player.core.di.AndroidModule androidModule, Context context,
                PlayerConfig config, LicenseKeyHolder licenseKeyHolder,
                com.bitmovin.player.core.state.PlayerStateHandler playerStateHandler) {
            // The cast track binding relies on the cast context from stage two. That is one reason
            // this stage must run after initialize2.
            castTrackProvider = DoubleCheck.provider(CastTrackFactory.create(scopeProvider, eventEmitterProvider, mainScopeProvider,
                    castContextProvider));
            castHandlerProvider = DoubleCheck.provider(CastHandlerFactory.create(handlerProvider, mainScopeProvider));
            // The timer is built on the handler. It is passed to the cast session state here and
            // to each playlist's cast progress tracker and cast source loader.
            timerProvider = DoubleCheck.provider(com.bitmovin.player.core.threading.TimerFactory.create(handlerProvider));
            // Session state comes before the session manager, which takes it along with the cast
            // context.
            castSessionStateProvider = DoubleCheck.provider(CastSessionStateFactory.create(eventEmitterProvider, mainScopeProvider,
                    timerProvider));
            castSessionManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.cast.CastSessionManagerFactory.create(
                    castContextProvider, castSessionStateProvider));
            persistentStoreProvider = DoubleCheck.provider(com.bitmovin.player.core.persistence.PersistentStoreFactory.create());
            // The HLS playlist loader needs the parser holder and a persistent store. Besides the
            // interstitial manager, each source's timeline loader and HLS manifest handler use
            // this same loader.
            hlsPlaylistLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.hls.HlsPlaylistLoaderFactory.create(
                    hlsParserHolderProvider, contextProvider, deviceInfoProvider, mainScopeProvider,
                    persistentStoreProvider));
            interstitialManagerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.interstitial.InterstitialManagerFactory.create(scopeProvider,
                            mainScopeProvider, hlsPlaylistLoaderProvider, storeProvider, resourceIdentifierProvider));
            // The player takes 24 inputs and is assigned only after all of them. getPlayer reads
            // this field. Since it is cached, the first getPlayer call builds the player and
            // everything it needs, and later calls return the same object.
            playerProvider = DoubleCheck.provider(com.bitmovin.player.core.api.PlayerImplFactory.create(playerConfigProvider,
                    handlerProvider, mainScopeProvider, eventEmitterProvider, deviceInfoProvider, networkStateProvider,
                    licenseTrackerProvider, mediaEventRelayProvider, schedulerProvider, storeProvider,
                    audioFocusManagerProvider, fourDepProvider, hlsParserHolderProvider, vrControllerProvider,
                    keyInputHandlerProvider, metadataDecoderProvider, contextPlayerProvider, castManagerProvider,
                    castTrackProvider, castHandlerProvider, castSessionManagerProvider, interstitialManagerProvider,
                    coroutineScopeProvider, playerStateHandlerProvider));
            // This binding and the ones that follow are not inputs to the player. Child components
            // are the only readers of these fields: the resource loader goes to the license
            // session, live edge tracker and video error handler, and the resource resolver to
            // quality selection, thumbnails and error recovery.
            resourceLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.resource.ResourceLoaderFactory.create());
            resourceResolverProvider = DoubleCheck.provider(com.bitmovin.player.core.resource.ResourceResolverFactory.create(
                    contextProvider));
            // The network observer feeds each playlist's renderer capabilities and offline source
            // resolver. The system service goes to the license session and package info to each
            // source's retry policy.
            networkObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.NetworkObserverFactory.create(
                    networkMonitorProvider));
            systemServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.di.SystemServiceFactory.create(androidModule,
                    contextProvider));
            packageInfoProvider = DoubleCheck.provider(com.bitmovin.player.core.di.PackageInfoFactory.create(androidModule,
                    contextProvider));
            // The audio focus adapter wraps the stage two manager. Each source's live config
            // resolver takes it.
            audioFocusAdapterProvider = DoubleCheck.provider(com.bitmovin.player.core.adapter.AudioFocusAdapterFactory.create(
                    audioFocusManagerProvider));
        }

        @Override
        public Player getPlayer() {
            // The provider is raw, so the cast to Player is checked only at run time.
            return (Player) playerProvider.get();
        }
    }

    // Playlist scoped bindings; created once per loaded playlist.
    public static final class PlaylistComponentImpl implements PlaylistComponent {
        /**
         * Besides Provider fields, this component keeps several typed factory fields, such as this
         * one. They are stored without DoubleCheck and serve only as inputs to a matching provider
         * built right after them.
         */
        com.bitmovin.player.core.http.HttpRequestHandlerFactory httpRequestHandlerFactory;
        Provider playbackInputHandlerProvider;
        Provider proxyHttpDataSourceFactoryProvider;
        Provider mediaEventForwarderProvider;
        Provider httpDataSourceProvider;
        Provider castVideoQualityProvider;
        PlayerHttpDataSourceFactoryHolderFactory playerHttpDataSourceFactoryHolderFactory;
        Provider castAudioQualityProvider;
        Provider playerHttpDataSourceProvider;
        Provider castSubtitleProvider;
        com.bitmovin.player.core.http.HttpConfigFactory httpConfigFactory;
        Provider castPlaybackProvider;
        Provider httpConfigProvider;
        Provider vrStateProvider;
        RequestDataSourceFactoryHolderFactory requestDataSourceFactoryHolderFactory;
        Provider playbackManagerProvider;
        Provider requestDataSourceFactoryProvider;
        Provider advertisingProvider;
        TransferDataSourceFactory transferDataSourceFactory;
        Provider resourceMapperProvider;
        Provider transferDataSourceFactoryProvider;
        Provider mediaStateCacheProvider;
        Provider dataSourceFactoryProvider;
        Provider windowErrorHandlerProvider;
        Provider adLoaderProvider;
        Provider timelineObserverProvider;
        Provider advertisingConfigProvider;
        Provider trackSelectionObserverProvider;
        Provider adScheduleProvider;
        Provider qualityEventRelayProvider;
        Provider adScheduleHolderProvider;
        Provider playerCoreProvider;
        Provider adSchedulerProvider;
        Provider rendererProvider;
        Provider adLifecycleHandlerProvider;
        Provider castSourceLoaderProvider;
        Provider analyticsComponentFactoryProvider;
        Provider castQualityObserverProvider;
        Provider advertisingServiceProvider;
        Provider castOutputObserverProvider;
        Provider adEventRelayProvider;
        Provider playerApiProvider;
        Provider videoErrorHandlerProvider;
        Provider adTimelineProvider;
        Provider playbackStateObserverProvider;
        Provider adModuleProvider;
        Provider rendererCapabilitiesProvider;
        Provider adLifecycleObserverProvider;
        Provider offlineSourceResolverProvider;
        Provider adPlayerProvider;
        Provider playbackConfigResolverProvider;
        Provider adConfigObserverProvider;
        Provider metadataHandlerProvider;
        com.bitmovin.player.core.lifecycle.AdLifecycleControllerFactory adLifecycleControllerFactory;
        Provider vrSourceHandlerProvider;
        Provider adLifecycleControllerProvider;
        Provider playlistConfigProvider;
        Provider sessionComponentProvider;
        Provider adManagerProvider;
        Provider mergedPlaylistConfigProvider;
        Provider licenseSessionProvider;
        Provider imaEventRelayProvider;
        Provider playlistEventEmitterProvider;
        Provider sourceInputHandlerProvider;
        Provider imaAdEventHandlerProvider;
        Provider playlistProvider;
        Provider threeDepComponentProvider;
        Provider imaSettingsProvider;
        Provider sourceProvider;
        com.bitmovin.player.core.cast.CastMediaInfoMapperFactory castMediaInfoMapperFactory;
        Provider adsControllerProvider;
        Provider sourceBandwidthTrackerProvider;
        Provider castMediaLoaderProvider;
        Provider imaAdManagerProvider;
        Provider bandwidthSourceObserverProvider;
        com.bitmovin.player.core.cast.CastQueueBuilderFactory castQueueBuilderFactory;
        Provider adInsertionLoaderProvider;
        Provider apiSupportProvider;
        Provider castQueueProvider;
        Provider adInsertionManagerProvider;
        Provider playlistScopeProvider;
        com.bitmovin.player.core.cast.CastTimelineFactory castTimelineFactory;
        Provider adManagerSelectorProvider;
        Provider liveEdgeTrackerProvider;
        Provider castTimelineProvider;
        Provider resourceCacheProvider;
        Provider mediaSourceHolderProvider;
        Provider castMediaControllerProvider;
        Provider recoveryPolicyProvider;
        Provider liveSourceObserverProvider;
        Provider castRemoteProvider;
        Provider storageRecoveryProvider;
        Provider liveStateProvider;
        Provider castPlayerProvider;
        Provider liveControllerProvider;
        Provider castMetadataProvider;
        Provider timeShiftProvider;
        Provider castMetadataRelayProvider;
        Provider latencyControllerProvider;
        Provider castProgressTrackerProvider;
        Provider threeDepProvider;
        Provider castStateObserverProvider;
        Provider liveEventRelayProvider;
        Provider castPlayerControllerProvider;
        Provider playerStateProvider;
        Provider castLiveStateProvider;
        Provider sourceFactoryProvider;
        Provider playlistSourceProvider;
        Provider qualityControllerProvider;
        Provider receiverProvider;
        Provider videoQualitySelectorProvider;
        Provider liveTimeShiftHandlerProvider;
        Provider audioQualitySelectorProvider;
        Provider timeShiftControllerProvider;
        Provider lifecycleRegistryProvider;
        Provider liveStreamHandlerProvider;
        /**
         * As in the player component, this self-reference is set before the constructor body, so
         * the analytics provider and sourceComponentFactory can hand it out.
         */
        private final PlaylistComponentImpl playlistComponent = this;
        /**
         * The parent is assigned first in the constructor. Every initialize stage reads
         * player-scoped providers through it.
         */
        private final PlayerComponentImpl playerComponent;

        @Override
        public PlayerApi playerApi() {
            // Returns the cached PlayerApi, which is built on the first call from providers in
            // four of the five stages. The cast works only at run time, because the provider is
            // raw.
            return (PlayerApi) playerApiProvider.get();
        }

        /**
         * Third stage. It takes the live, time-shift, latency and quality bindings from stage one
         * and the advertising, error and config resolvers from stage two. It then builds the
         * metadata, VR, session, license and input handlers and the whole cast chain.
         */
        private void initialize3(PlaylistConfig config) {
            metadataHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.metadata.MetadataHandlerFactory.create(
                    liveControllerProvider, playlistEventEmitterProvider));
            // The VR source handler combines this playlist's source provider with the player's
            // preloader, VR controller and VR view. So every playlist drives the same VR objects.
            vrSourceHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.vr.VrSourceHandlerFactory.create(
                    playerComponent.mainScopeProvider, sourceProvider, playerComponent.preloaderProvider,
                    playerComponent.vrControllerProvider, playerComponent.vrViewProvider));
            // The session component takes 21 inputs spanning both components. It is assigned here
            // because two of them, the metadata handler and the VR source handler, are built just
            // above. The advertising provider, cast source loader and PlayerApi in stage four all
            // take it.
            sessionComponentProvider = DoubleCheck.provider(SessionComponentProvider.create(playlistEventEmitterProvider,
                    playerComponent.mainScopeProvider, playerComponent.deviceInfoProvider, liveControllerProvider,
                    timeShiftProvider, latencyControllerProvider, sourceFactoryProvider, qualityControllerProvider,
                    videoQualitySelectorProvider, audioQualitySelectorProvider, advertisingServiceProvider,
                    adEventRelayProvider, videoErrorHandlerProvider, rendererCapabilitiesProvider,
                    offlineSourceResolverProvider, playbackConfigResolverProvider, metadataHandlerProvider,
                    vrSourceHandlerProvider, playerComponent.vrControllerProvider,
                    playerComponent.bandwidthEstimatorProvider, playerComponent.storeProvider));
            // The license session takes eight inputs. Among them are the player's license key
            // holder and license checker, so it works with the same checker instance as the
            // player's license tracker.
            licenseSessionProvider = DoubleCheck.provider(com.bitmovin.player.core.session.LicenseSessionFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    playerComponent.licenseKeyHolderProvider, playerComponent.deviceInfoProvider,
                    playerComponent.systemServiceProvider, playerComponent.licenseCheckerProvider,
                    playerComponent.resourceLoaderProvider));
            // The source input handler must be assigned here because the cast metadata binding
            // further down in this stage takes it. PlayerApi takes it too.
            sourceInputHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.input.SourceInputHandlerFactory.create(
                    playlistEventEmitterProvider, playerComponent.storeProvider, playerComponent.mainScopeProvider,
                    sourceProvider));
            threeDepComponentProvider = DoubleCheck.provider(ProviderWithThreeDeps.create(playlistEventEmitterProvider,
                    playerComponent.mainScopeProvider, playerComponent.storeProvider));
            // These cast links are stored as their factories return them, without DoubleCheck.provider, unlike
            // most bindings in this component. Each link takes the one before it: mapper, then
            // loader, then queue builder, then queue. The order cannot change.
            castMediaInfoMapperFactory = com.bitmovin.player.core.cast.CastMediaInfoMapperFactory.create();
            castMediaLoaderProvider = com.bitmovin.player.core.cast.CastMediaLoaderFactory.create(
                    castMediaInfoMapperFactory);
            castQueueBuilderFactory = com.bitmovin.player.core.cast.CastQueueBuilderFactory.create(
                    castMediaLoaderProvider);
            castQueueProvider = com.bitmovin.player.core.cast.CastQueueProviderFactory.create(castQueueBuilderFactory);
            // Like the chain above, the timeline factory and its provider are stored unwrapped.
            // The factory is built from the playlist scope, and the provider from the factory.
            // Both must exist before the cast media controller.
            castTimelineFactory = com.bitmovin.player.core.cast.CastTimelineFactory.create(playlistScopeProvider);
            castTimelineProvider = com.bitmovin.player.core.cast.CastTimelineProviderFactory.create(castTimelineFactory);
            // The media controller is cached. Its queue and timeline inputs are the unwrapped
            // providers above, so what those return on each get() is set by their own factories,
            // not by this component.
            castMediaControllerProvider = DoubleCheck.provider(com.bitmovin.player.core.cast.CastMediaControllerFactory.create(
                    castQueueProvider, castTimelineProvider, playlistScopeProvider, playerComponent.mainScopeProvider));
            castRemoteProvider = DoubleCheck.provider(CastRemoteFactory.create(playerComponent.castContextProvider, sourceProvider,
                    playerComponent.eventEmitterProvider, playlistScopeProvider));
            // The cast player receives castMediaLoaderProvider directly, the same unwrapped loader
            // provider that the queue builder received. It also takes the cached media controller
            // and cast remote.
            castPlayerProvider = DoubleCheck.provider(CastPlayerFactory.create(playerComponent.playerConfigProvider,
                    castMediaLoaderProvider, sourceProvider, playerComponent.castContextProvider,
                    castMediaControllerProvider, castRemoteProvider));
            // Cast metadata is read later by the cast metadata relay and the playback manager.
            // Each source's SourcePlaybackFactory also takes it, so all sources of a playlist
            // share it.
            castMetadataProvider = DoubleCheck.provider(CastMetadataFactory.create(playerComponent.mainScopeProvider,
                    sourceInputHandlerProvider));
            // These three bindings form a chain: the metadata relay feeds the progress tracker,
            // and the tracker feeds the state observer.
            castMetadataRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.cast.CastMetadataRelayFactory.create(
                    castRemoteProvider, castMetadataProvider));
            castProgressTrackerProvider = DoubleCheck.provider(com.bitmovin.player.core.cast.CastProgressTrackerFactory.create(
                    playerComponent.castContextProvider, castMetadataRelayProvider, playerComponent.timerProvider,
                    playerComponent.mainScopeProvider, playerComponent.handlerProvider));
            // The cast state observer must exist before the cast player controller, cast live
            // state and receiver here. In stage four the cast quality, subtitle, playback, quality
            // observer and output observer bindings need it too.
            castStateObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.cast.CastStateObserverFactory.create(
                    playerComponent.castContextProvider, playerComponent.handlerProvider,
                    playerComponent.mainScopeProvider, sourceProvider, castProgressTrackerProvider, castRemoteProvider));
            castPlayerControllerProvider = DoubleCheck.provider(CastPlayerProvider.create(playlistEventEmitterProvider,
                    sourceProvider, castPlayerProvider, playerComponent.castContextProvider, castStateObserverProvider,
                    playerComponent.handlerProvider, playerComponent.mainScopeProvider,
                    playerComponent.deviceInfoProvider));
            // Cast live state and the cast player controller together make up the playlist source.
            // The playlist source then goes to the time-shift controller, playback input handler
            // and playback manager.
            castLiveStateProvider = DoubleCheck.provider(com.bitmovin.player.core.live.CastLiveStateFactory.create(
                    castStateObserverProvider, playerComponent.mainScopeProvider, playerComponent.deviceInfoProvider));
            playlistSourceProvider = DoubleCheck.provider(PlaylistSourceFactory.create(castPlayerControllerProvider,
                    castLiveStateProvider));
            // The receiver wraps the cast state observer. It is passed to the live time-shift
            // handler next and to the playback manager in stage four.
            receiverProvider = DoubleCheck.provider(ReceiverFactory.create(castStateObserverProvider));
            // The live time-shift handler comes before the time-shift controller, which takes it.
            // The live stream handler and PlayerApi in stage four also take it.
            liveTimeShiftHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LiveTimeShiftHandlerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, timeShiftProvider, receiverProvider));
            timeShiftControllerProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.TimeShiftControllerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    sourceFactoryProvider, playlistSourceProvider, liveTimeShiftHandlerProvider));
        }

        @Override
        public SourceComponent.Factory sourceComponentFactory() {
            // Each call returns a new factory bound to this playlist and its player. Every source
            // component built from it shares this playlist's cached instances, such as the
            // playlist event emitter, playlist scope and resource cache.
            return new SourceComponentFactoryImpl(playerComponent, playlistComponent);
        }

        @Override
        public com.bitmovin.player.core.playback.PlaylistHandler playlistHandler() {
            // This returns the same cached object that PlaylistProvider.create built in stage one.
            // The cast is checked at run time.
            return (com.bitmovin.player.core.playback.PlaylistHandler) playlistProvider.get();
        }

        /**
         * First stage. It covers the playlist's configuration and event emitter, its source and
         * bandwidth bindings, its scope, the live and time-shift bindings, player state, quality
         * selection and the lifecycle registry. It ends with the HTTP request handler factory that
         * stage two starts from.
         */
        private void initialize(PlaylistConfig config) {
            playlistConfigProvider = InstanceFactory.create(config);
            // PlaylistFactory merges the player and playlist configs. The playlist event emitter
            // is the one binding in this class that takes the merged result.
            mergedPlaylistConfigProvider = DoubleCheck.provider(PlaylistFactory.create(playerComponent.playerConfigProvider,
                    playlistConfigProvider));
            // The playlist event emitter wraps the player's event emitter. Nearly every playlist
            // binding, and every source's event emitter, is built on it, so it must come this
            // early.
            playlistEventEmitterProvider = DoubleCheck.provider(com.bitmovin.player.core.event.PlaylistEventEmitterFactory.create(
                    playerComponent.eventEmitterProvider, mergedPlaylistConfigProvider));
            playlistProvider = DoubleCheck.provider(PlaylistProvider.create(playerComponent.mainScopeProvider,
                    playlistEventEmitterProvider, playlistConfigProvider, playerComponent.playerConfigProvider));
            // sourceProvider takes the event emitter and playlistProvider, so it follows both. It
            // is among the most widely shared inputs at playlist and source level.
            sourceProvider = DoubleCheck.provider(PlaybackSessionCodecCoordinatorProvider.create(playlistEventEmitterProvider, playlistProvider));
            sourceBandwidthTrackerProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.bandwidth.SourceBandwidthTrackerFactory.create(
                            playerComponent.eventEmitterProvider, sourceProvider));
            bandwidthSourceObserverProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.bandwidth.BandwidthSourceObserverFactory.create(sourceProvider));
            // This binding takes nine inputs, including the two bandwidth bindings just above and
            // the player's estimator, meter, store and network monitor. The playback input handler
            // and PlayerApi use it.
            apiSupportProvider = DoubleCheck.provider(PlayerApiProvider.create(playerComponent.mainScopeProvider,
                    playerComponent.playerConfigProvider, sourceProvider, playerComponent.bandwidthEstimatorProvider,
                    sourceBandwidthTrackerProvider, playerComponent.bandwidthMeterProvider,
                    bandwidthSourceObserverProvider, playerComponent.storeProvider,
                    playerComponent.networkMonitorProvider));
            // The playlist scope is derived from the player's scopeProvider. Each source's scope
            // is derived in turn from this one, which gives the scope chain player → playlist →
            // source.
            playlistScopeProvider = DoubleCheck.provider(com.bitmovin.player.core.platform.PlaylistScopeFactory.create(
                    playerComponent.scopeProvider));
            liveEdgeTrackerProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LiveEdgeTrackerFactory.create(
                    playlistEventEmitterProvider, playerComponent.storeProvider, playerComponent.resourceLoaderProvider,
                    playlistScopeProvider, playerComponent.playerConfigProvider, sourceProvider));
            // The media source holder feeds the live source observer. Both are needed before the
            // live controller.
            mediaSourceHolderProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaSourceHolderFactory.create(
                    sourceProvider));
            liveSourceObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LiveSourceObserverFactory.create(
                    mediaSourceHolderProvider));
            // Live state is built only from the player's store. Besides the live controller, stage
            // two's playback state observer uses it.
            liveStateProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LiveStateFactory.create(
                    playerComponent.storeProvider));
            // The live controller takes nine inputs, built just above. Many later bindings take
            // it, across the playlist and into its ad managers.
            liveControllerProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LiveControllerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    playerComponent.deviceInfoProvider, playerComponent.storeProvider, liveEdgeTrackerProvider,
                    liveSourceObserverProvider, liveStateProvider, sourceProvider));
            timeShiftProvider = DoubleCheck.provider(TimeShiftFactory.create(playlistEventEmitterProvider, sourceProvider,
                    playerComponent.storeProvider));
            latencyControllerProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LatencyControllerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.playerConfigProvider,
                    playerComponent.mainScopeProvider));
            // This binding takes the live controller, so it must follow it. Player state, player
            // core and the renderer all take it.
            threeDepProvider = DoubleCheck.provider(ThreeDepProvider.create(playlistEventEmitterProvider, sourceProvider,
                    liveControllerProvider));
            liveEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LiveEventRelayFactory.create(
                    playlistEventEmitterProvider));
            // Player state must be assigned before the next line, because sourceFactoryProvider is
            // built from it and from the live controller.
            playerStateProvider = DoubleCheck.provider(PlayerStateProvider.create(playlistScopeProvider,
                    playlistEventEmitterProvider, playerComponent.mainScopeProvider, playerComponent.deviceInfoProvider,
                    playerComponent.storeProvider, sourceProvider, threeDepProvider, liveEventRelayProvider));
            // Although the field is named sourceFactoryProvider, it is built by
            // PlaybackControllerFactory. Time-shift control, the session component, playback
            // input, cast source loading and both ad timelines take it.
            sourceFactoryProvider = DoubleCheck.provider(PlaybackControllerFactory.create(playerStateProvider, liveControllerProvider));
            qualityControllerProvider = DoubleCheck.provider(com.bitmovin.player.core.quality.QualityControllerFactory.create(
                    playlistEventEmitterProvider, playerComponent.mainScopeProvider, playerComponent.storeProvider));
            // The video and audio quality selectors take the same player bindings. The video
            // selector also takes the resource resolver.
            videoQualitySelectorProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoQualitySelectorFactory.create(
                    playerComponent.mainScopeProvider, playerComponent.resourceResolverProvider, sourceProvider,
                    playerComponent.deviceInfoProvider, playerComponent.storeProvider,
                    playerComponent.bandwidthEstimatorProvider));
            audioQualitySelectorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.audiotrack.AudioQualitySelectorFactory.create(
                            playerComponent.mainScopeProvider, sourceProvider, playerComponent.deviceInfoProvider,
                            playerComponent.storeProvider, playerComponent.bandwidthEstimatorProvider));
            // The lifecycle registry has no inputs. It is shared by the ad lifecycle handler,
            // advertising service, ad lifecycle observer, ad lifecycle controller, ad manager and
            // each analytics component's ad lifecycle.
            lifecycleRegistryProvider = DoubleCheck.provider(com.bitmovin.player.core.lifecycle.LifecycleRegistryFactory.create());
            // The HTTP request handler factory is stored unwrapped. It is assigned at the end of
            // stage one because initialize2 builds the proxy provider from it first.
            httpRequestHandlerFactory = com.bitmovin.player.core.http.HttpRequestHandlerFactory.create();
        }

        /**
         * Second stage. It covers the HTTP and data source setup, ad loading and scheduling, the
         * advertising service and ad event relay, and the error, renderer, offline and playback
         * config bindings that stage three's session component takes.
         */
        private void initialize2(PlaylistConfig config) {
            // The proxy provider is stored unwrapped, as are the holder and factory pairs that
            // follow. Only the data source bindings they feed are cached.
            proxyHttpDataSourceFactoryProvider = ProxyHttpDataSourceFactoryProviderImpl.create(httpRequestHandlerFactory);
            // The HTTP client and user agent factories are made inline and kept in no field, so
            // the cached HTTP data source is their only holder in this component.
            httpDataSourceProvider = DoubleCheck.provider(com.bitmovin.player.core.http.HttpDataSourceSetupFactory.create(
                    com.bitmovin.player.core.http.DefaultHttpClientFactory.create(), proxyHttpDataSourceFactoryProvider,
                    com.bitmovin.player.core.http.UserAgentFactory.create()));
            // The next lines build three factory-then-provider pairs, each from the one before it:
            // the player HTTP data source, the HTTP config (from the player config) and the
            // request data source. A fourth pair follows for the transfer data source.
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
            // The data source factory gathers seven inputs, all assigned above. The ad loader, the
            // ad insertion loader and each source's data source builder share it.
            dataSourceFactoryProvider = DoubleCheck.provider(com.bitmovin.player.core.http.DataSourceFactoryProviderFactory.create(
                    playerComponent.contextProvider, playerComponent.managerProvider, httpDataSourceProvider,
                    playerHttpDataSourceProvider, httpConfigProvider, requestDataSourceFactoryProvider,
                    transferDataSourceFactoryProvider));
            adLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.AdLoaderFactory.create(dataSourceFactoryProvider,
                    playerComponent.mainScopeProvider));
            // Advertising config is derived from the player config. It feeds a chain: schedule,
            // schedule holder, then the scheduler, which also takes the ad loader.
            advertisingConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdvertisingConfigFactory.create(
                    playerComponent.playerConfigProvider));
            adScheduleProvider = DoubleCheck.provider(com.bitmovin.player.core.delivery.AdScheduleFactory.create(
                    advertisingConfigProvider));
            adScheduleHolderProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdScheduleHolderFactory.create(
                    adScheduleProvider));
            adSchedulerProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdSchedulerFactory.create(adLoaderProvider,
                    adScheduleHolderProvider));
            // The ad lifecycle handler needs the scheduler just above and the lifecycle registry
            // from stage one.
            adLifecycleHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.feature.AdLifecycleHandlerFactory.create(
                    playlistScopeProvider, adSchedulerProvider, lifecycleRegistryProvider));
            // Creates a new analytics component each time it is requested.
            analyticsComponentFactoryProvider = new Provider() {
                @Override
                public AnalyticsComponent.Factory get() {
                    // Each get() makes a new AnalyticsComponentFactoryImpl with both component
                    // references. An AnalyticsComponentImpl exists only once that factory's create
                    // is called. This line is the only place in the file that constructs the
                    // factory.
                    return new AnalyticsComponentFactoryImpl(playerComponent, playlistComponent);
                }
            };
            // The advertising service takes seven inputs. The provider just above, its only route
            // to analytics components, is one of them. The ad event relay, session component and
            // each source's ad break job all use this cached service.
            advertisingServiceProvider = DoubleCheck.provider(com.bitmovin.player.core.advertising.AdvertisingServiceFactory.create(
                    playerComponent.mainScopeProvider, playerComponent.playerConfigProvider,
                    playerComponent.adConfigHolderProvider, lifecycleRegistryProvider, adLifecycleHandlerProvider,
                    analyticsComponentFactoryProvider, playerComponent.castManagerProvider));
            adEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.advertising.AdEventRelayFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, advertisingServiceProvider));
            // The video error handler builds on the player's error handler and resource loader.
            // Only the session component takes it.
            videoErrorHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoErrorHandlerFactory.create(
                    playerComponent.errorHandlerProvider, playerComponent.resourceLoaderProvider));
            // The playback state observer comes before renderer capabilities, which take it
            // together with the player's network state and network observer.
            playbackStateObserverProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.playback.PlaybackStateObserverFactory.create(playlistScopeProvider,
                            playerComponent.storeProvider, playerComponent.mainScopeProvider, sourceProvider,
                            liveStateProvider));
            rendererCapabilitiesProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.renderer.RendererCapabilitiesFactory.create(sourceProvider,
                            playerComponent.networkStateProvider, playerComponent.storeProvider,
                            playbackStateObserverProvider, playerComponent.networkObserverProvider));
            // The offline source resolver takes seven inputs, including the player's offline
            // state, state handler and playback config.
            offlineSourceResolverProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.offline.OfflineSourceResolverFactory.create(
                            playerComponent.playerConfigProvider, playlistEventEmitterProvider,
                            playerComponent.networkObserverProvider, sourceProvider,
                            playerComponent.offlineStateProvider, playerComponent.playerStateHandlerProvider,
                            playerComponent.playbackConfigProvider));
            // The playback config resolver is the last input the session component needs. That is
            // why stage three runs after this stage.
            playbackConfigResolverProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.playback.PlaybackConfigResolverFactory.create(playlistEventEmitterProvider,
                            playerComponent.playbackConfigProvider, playerComponent.storeProvider,
                            playerComponent.mainScopeProvider, playerComponent.playerStateHandlerProvider,
                            playlistScopeProvider));
        }

        /**
         * Five stages run in order. Each reads fields from earlier ones: stage two starts from
         * stage one's HTTP request handler factory, stage three's session component needs stage
         * two's resolvers, stage four needs stage three's cast state observer, and stage five
         * needs stage four's ad lifecycle observer. A different order would pass null providers.
         */
        public PlaylistComponentImpl(PlayerComponentImpl playerComponent, PlaylistConfig config) {
            this.playerComponent = playerComponent;
            initialize(config);
            initialize2(config);
            initialize3(config);
            initialize4(config);
            initialize5(config);
        }

        /**
         * Fourth stage. It builds the bindings that need the cast chain from stage three. It then
         * builds PlayerApi and the ad timeline, ad module and ad lifecycle observer.
         */
        private void initialize4(PlaylistConfig config) {
            // The live stream handler takes the live time-shift handler from stage three, so this
            // stage cannot come earlier.
            liveStreamHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.live.LiveStreamHandlerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    sourceProvider, playerComponent.storeProvider, liveTimeShiftHandlerProvider));
            // The playback input handler takes eight inputs, among them the cast player and
            // playlist source from stage three.
            playbackInputHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.input.PlaybackInputHandlerFactory.create(
                    playlistEventEmitterProvider, playlistProvider, sourceProvider, playerComponent.mainScopeProvider,
                    apiSupportProvider, castPlayerProvider, sourceFactoryProvider, playlistSourceProvider));
            mediaEventForwarderProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaEventForwarderFactory.create(
                    sourceProvider, playerComponent.mediaEventRelayProvider));
            // The cast video quality, audio quality, subtitle and playback bindings are all
            // derived from the cast state observer. They must exist before the playback manager.
            castVideoQualityProvider = DoubleCheck.provider(com.bitmovin.player.core.video.CastVideoQualityFactory.create(
                    castStateObserverProvider, playerComponent.mainScopeProvider, sourceProvider));
            castAudioQualityProvider = DoubleCheck.provider(com.bitmovin.player.core.audiotrack.CastAudioQualityFactory.create(
                    castStateObserverProvider, playerComponent.mainScopeProvider, sourceProvider));
            castSubtitleProvider = DoubleCheck.provider(CastSubtitleFactory.create(playlistEventEmitterProvider,
                    castStateObserverProvider));
            castPlaybackProvider = DoubleCheck.provider(CastPlaybackFactory.create(playlistEventEmitterProvider,
                    castStateObserverProvider));
            vrStateProvider = DoubleCheck.provider(com.bitmovin.player.core.vr.VrStateFactory.create());
            // The playback manager takes 17 inputs, nearly all cast related. The advertising
            // provider, cast source loader and PlayerApi take it.
            playbackManagerProvider = DoubleCheck.provider(PlaybackManagerFactory.create(playlistEventEmitterProvider,
                    playerComponent.castContextProvider, castStateObserverProvider, playerComponent.mainScopeProvider,
                    playerComponent.deviceInfoProvider, castLiveStateProvider, receiverProvider, playlistSourceProvider,
                    castVideoQualityProvider, castAudioQualityProvider, castSubtitleProvider, castPlaybackProvider,
                    metadataHandlerProvider, vrStateProvider, castMetadataProvider, castRemoteProvider,
                    castProgressTrackerProvider));
            // The advertising provider combines the session component from stage three with the
            // playback manager just above and the player's cast handler and scheduler.
            advertisingProvider = DoubleCheck.provider(AdvertisingProviderFactory.create(sessionComponentProvider,
                    playbackManagerProvider, playerComponent.castHandlerProvider, playerComponent.schedulerProvider,
                    playlistScopeProvider));
            // The resource mapper pairs the store with the resource identifier. The media state
            // cache here uses it, and so do each source's media source builder and timeline
            // manager.
            resourceMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.platform.ResourceMapperFactory.create(
                    playerComponent.storeProvider, playerComponent.resourceIdentifierProvider));
            mediaStateCacheProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaStateCacheFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.stateCacheProvider,
                    resourceMapperProvider));
            windowErrorHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.window.WindowErrorHandlerFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    sourceProvider, playerComponent.storeProvider, playerComponent.errorHandlerProvider));
            timelineObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.timeline.TimelineObserverFactory.create(
                    playlistEventEmitterProvider, sourceProvider, playerComponent.storeProvider));
            trackSelectionObserverProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.track.TrackSelectionObserverFactory.create(playlistScopeProvider,
                            playlistEventEmitterProvider, sourceProvider, playerComponent.mainScopeProvider,
                            playerComponent.storeProvider));
            qualityEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.quality.QualityEventRelayFactory.create(
                    playlistEventEmitterProvider, playlistScopeProvider, qualityControllerProvider));
            // Player core is built from this playlist's threeDepProvider. The renderer then takes
            // both and must come after them.
            playerCoreProvider = DoubleCheck.provider(PlayerCoreProvider.create(threeDepProvider, playlistEventEmitterProvider));
            rendererProvider = DoubleCheck.provider(RendererProvider.create(playlistEventEmitterProvider, sourceProvider,
                    playlistScopeProvider, threeDepProvider, liveEdgeTrackerProvider, liveControllerProvider,
                    playerCoreProvider));
            // The cast source loader takes nine inputs, including the session component, playback
            // manager and the player's timer.
            castSourceLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.cast.CastSourceLoaderFactory.create(
                    playlistEventEmitterProvider, playerComponent.mainScopeProvider, sourceProvider,
                    playbackInputHandlerProvider, sourceFactoryProvider, sessionComponentProvider, castPlayerProvider,
                    playbackManagerProvider, playerComponent.timerProvider));
            castQualityObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.quality.CastQualityObserverFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, castStateObserverProvider));
            castOutputObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.output.CastOutputObserverFactory.create(
                    playlistScopeProvider, playlistEventEmitterProvider, castStateObserverProvider));
            // PlayerApi takes 28 inputs from both components and from four of the five stages. It
            // is assigned only after all of them. playerApi() returns this cached instance.
            playerApiProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.PlayerApiImplFactory.create(
                    playlistConfigProvider, playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    playlistProvider, sourceProvider, apiSupportProvider, sessionComponentProvider,
                    licenseSessionProvider, sourceInputHandlerProvider, threeDepComponentProvider,
                    timeShiftControllerProvider, liveStreamHandlerProvider, playbackInputHandlerProvider,
                    mediaEventForwarderProvider, advertisingProvider, mediaStateCacheProvider,
                    windowErrorHandlerProvider, timelineObserverProvider, trackSelectionObserverProvider,
                    qualityEventRelayProvider, liveTimeShiftHandlerProvider, rendererProvider,
                    playerComponent.castHandlerProvider, castPlayerProvider, playbackManagerProvider,
                    castSourceLoaderProvider, castQualityObserverProvider, castOutputObserverProvider));
            // The ad clock and ad ID generator factories are made inline and kept in no field. The
            // ad timeline is their only holder here.
            adTimelineProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.AdTimelineFactory.create(
                    playlistEventEmitterProvider, playerComponent.mainScopeProvider, timeShiftProvider,
                    sourceFactoryProvider, com.bitmovin.player.core.ads.AdClockFactory.create(),
                    com.bitmovin.player.core.ads.AdIdGeneratorFactory.create()));
            // The ad module regroups the loader, schedule holder and scheduler from stage two.
            // Only the ad manager in stage five takes it.
            adModuleProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdModuleFactory.create(adLoaderProvider,
                    adScheduleHolderProvider, adSchedulerProvider));
            // The ad lifecycle observer is assigned at the end of this stage because stage five's
            // ad player and ad insertion manager take it.
            adLifecycleObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.AdLifecycleObserverFactory.create(
                    lifecycleRegistryProvider, playerComponent.mainScopeProvider));
        }

        /**
         * Fifth stage. It covers the three ad managers and their selector, the IMA bindings, and
         * the resource cache and storage recovery that only source components read.
         */
        private void initialize5(PlaylistConfig config) {
            adPlayerProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.AdPlayerFactory.create(adLifecycleObserverProvider,
                    playerComponent.managerProvider, playerComponent.playerConfigProvider));
            // The ad config observer wraps the player's ad config holder. The ad lifecycle
            // controller and each analytics component's ad lifecycle take it.
            adConfigObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.advertising.AdConfigObserverFactory.create(
                    playerComponent.adConfigHolderProvider));
            // The ad lifecycle controller is another factory-then-provider pair stored unwrapped.
            // Its provider goes straight into the ad manager.
            adLifecycleControllerFactory = com.bitmovin.player.core.lifecycle.AdLifecycleControllerFactory.create(
                    lifecycleRegistryProvider, adConfigObserverProvider, playerComponent.mainScopeProvider,
                    playlistScopeProvider);
            adLifecycleControllerProvider = com.bitmovin.player.core.lifecycle.AdLifecycleControllerProviderFactory
                    .create(adLifecycleControllerFactory);
            // The ad manager takes ten inputs. Of these, the ad timeline, ad module and ad
            // lifecycle observer come from stage four, and the ad player and ad lifecycle
            // controller from just above.
            adManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.ads.AdManagerFactory.create(playlistScopeProvider,
                    liveControllerProvider, playerComponent.mainScopeProvider, adTimelineProvider,
                    playlistEventEmitterProvider, adModuleProvider, lifecycleRegistryProvider,
                    playerComponent.playerConfigProvider, adPlayerProvider, adLifecycleControllerProvider));
            // The IMA event relay comes before the IMA ad event handler, which takes it. Both feed
            // the IMA ad manager.
            imaEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.ima.ImaEventRelayFactory.create(
                    playlistScopeProvider));
            imaAdEventHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.ima.ImaAdEventHandlerFactory.create(
                    playlistScopeProvider, playerComponent.mainScopeProvider, imaEventRelayProvider));
            imaSettingsProvider = DoubleCheck.provider(com.bitmovin.player.core.ima.ImaSettingsFactory.create());
            adsControllerProvider = DoubleCheck.provider(AdsControllerFactory.create(playlistEventEmitterProvider,
                    playlistScopeProvider, playerComponent.playerConfigProvider));
            // The IMA ad manager takes 16 inputs. These include the player's ads object, cast
            // config, cast manager and ad config holder, plus this playlist's live, time-shift and
            // IMA bindings.
            imaAdManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.ima.ImaAdManagerFactory.create(
                    playerComponent.adsObjectProvider, playlistScopeProvider, playlistEventEmitterProvider,
                    playerComponent.mainScopeProvider, playerComponent.networkStateProvider,
                    playerComponent.playerConfigProvider, playerComponent.castConfigProvider, liveControllerProvider,
                    timeShiftProvider, sourceFactoryProvider, playerComponent.adConfigHolderProvider,
                    imaEventRelayProvider, imaAdEventHandlerProvider, imaSettingsProvider, adsControllerProvider,
                    playerComponent.castManagerProvider));
            // The ad insertion loader shares the data source factory from stage two with the ad
            // loader.
            adInsertionLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.insertion.AdInsertionLoaderFactory.create(
                    dataSourceFactoryProvider, playerComponent.mainScopeProvider));
            adInsertionManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.insertion.AdInsertionManagerFactory.create(
                    playlistScopeProvider, liveControllerProvider, playerComponent.mainScopeProvider,
                    adInsertionLoaderProvider, playerComponent.playerConfigProvider, adLifecycleObserverProvider));
            // The selector takes the three ad managers built above. In this file, only analytics
            // components read it, for their event listener, playback handler and advertising API.
            adManagerSelectorProvider = DoubleCheck.provider(com.bitmovin.player.core.advertising.AdManagerSelectorFactory.create(
                    playerComponent.mainScopeProvider, adManagerProvider, imaAdManagerProvider,
                    adInsertionManagerProvider));
            // The resource cache is shared by each source's thumbnail loader, error recovery
            // handler and caption cache.
            resourceCacheProvider = DoubleCheck.provider(com.bitmovin.player.core.resource.ResourceCacheFactory.create());
            // Recovery policy feeds storage recovery. Only each source's error recovery handler
            // takes that.
            recoveryPolicyProvider = DoubleCheck.provider(com.bitmovin.player.core.recovery.RecoveryPolicyFactory.create());
            storageRecoveryProvider = DoubleCheck.provider(com.bitmovin.player.core.storage.StorageRecoveryFactory.create(
                    recoveryPolicyProvider));
        }
    }

    // Source scoped bindings; created once per source of a playlist.
    public static final class SourceComponentImpl implements SourceComponent {
        /**
         * Every provider here is source-scoped. Since each SourceComponentImpl has its own fields,
         * two sources of one playlist get separate cached instances of these bindings while
         * sharing the playlist and player ones.
         */
        Provider retryCounterProvider;
        Provider retryPolicyProvider;
        Provider webvttParserProvider;
        Provider subtitleDecoderProvider;
        Provider subtitleLoaderProvider;
        Provider thumbnailLoaderProvider;
        Provider baseUrlExclusionListProvider;
        Provider baseUrlExclusionAdapterProvider;
        Provider errorRecoveryHandlerProvider;
        Provider videoTrackMapperProvider;
        Provider subtitleTrackMapperProvider;
        Provider audioTrackMapperProvider;
        Provider trackMapperProvider;
        Provider dataSourceBuilderProvider;
        Provider sourceLiveConfigProvider;
        Provider liveConfigResolverProvider;
        Provider manifestParserProvider;
        Provider manifestLoaderProvider;
        Provider trackEventRelayProvider;
        Provider drmConfigProvider;
        Provider contentMediaSourceProvider;
        Provider videoTrackObserverProvider;
        Provider audioWindowObserverProvider;
        Provider videoWindowObserverProvider;
        Provider captionCacheProvider;
        Provider captionStyleProvider;
        Provider captionRendererProvider;
        Provider captionManagerProvider;
        Provider sourceLiveStateProvider;
        Provider sourceIdProvider;
        Provider hlsSourceObserverProvider;
        Provider sourceEventFilterProvider;
        Provider timelineLoaderProvider;
        Provider sourceEventEmitterProvider;
        Provider mediaStateStoreProvider;
        Provider sourceScopeProvider;
        Provider mediaStateObserverProvider;
        Provider sourceLifecycleProvider;
        Provider trackChangeRelayProvider;
        Provider sourceLifecycleScopeProvider;
        Provider trackSelectionHandlerProvider;
        Provider sourceLiveTrackerProvider;
        Provider videoQualityObserverProvider;
        Provider sourceStateProvider;
        Provider qualityTrackObserverProvider;
        Provider sourceConfigProvider;
        Provider qualityBandwidthObserverProvider;
        Provider trackFilterProvider;
        Provider qualityChangeRelayProvider;
        Provider sourceNetworkMonitorProvider;
        Provider outputTrackObserverProvider;
        Provider videoTrackSelectorProvider;
        Provider outputFormatObserverProvider;
        Provider trackIdGeneratorProvider;
        Provider outputBandwidthObserverProvider;
        Provider qualityTrackMapperProvider;
        Provider audioTrackChangeRelayProvider;
        Provider audioTrackSelectorProvider;
        Provider trackListObserverProvider;
        Provider outputTrackRegistryProvider;
        Provider trackManagerProvider;
        Provider outputTrackSelectorProvider;
        Provider adBreakJobProvider;
        Provider trackSelectorProvider;
        Provider adBreakSchedulerProvider;
        Provider timelineConfigProvider;
        Provider offlineTrackObserverProvider;
        Provider mediaTimelineProvider;
        Provider hlsManifestHandlerProvider;
        Provider mediaSourceBuilderProvider;
        Provider sourcePlaybackProvider;
        Provider trackOutputRelayProvider;
        Provider timelineManagerProvider;
        private final SourceComponentImpl sourceComponent = this;
        /**
         * Both parents are assigned in the constructor before any initialize stage runs. The
         * stages read their fields directly.
         */
        private final PlayerComponentImpl playerComponent;
        private final PlaylistComponentImpl playlistComponent;

        @Override
        public PlaybackFactory playbackFactory() {
            // Returns the cached SourcePlaybackFactory output. On first call it builds that object
            // and its 36 inputs. The cast works only at run time.
            return (PlaybackFactory) sourcePlaybackProvider.get();
        }

        /**
         * First stage. It covers the source's identity, events, scopes and lifecycle, track
         * filtering and selection, the media timeline and source builder, the timeline manager,
         * and the retry bindings that stage two needs.
         */
        private void initialize(String sourceId, com.bitmovin.player.core.threading.SourceLifecycle sourceLifecycle,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            // The source ID is stored as is. The event filter and most source bindings take it.
            sourceIdProvider = InstanceFactory.create(sourceId);
            sourceEventFilterProvider = DoubleCheck.provider(com.bitmovin.player.core.event.SourceEventFilterFactory.create(
                    sourceIdProvider));
            // The source event emitter combines the playlist event emitter with a filter keyed on
            // this source's ID. It must follow both.
            sourceEventEmitterProvider = DoubleCheck.provider(com.bitmovin.player.core.event.SourceEventEmitterFactory.create(
                    playlistComponent.playlistEventEmitterProvider, sourceEventFilterProvider));
            // The source scope is derived from the playlist scope, and the lifecycle scope from
            // the caller's SourceLifecycle plus the player's main scope. Most source bindings take
            // one or both.
            sourceScopeProvider = DoubleCheck.provider(com.bitmovin.player.core.platform.SourceScopeFactory.create(
                    playlistComponent.playlistScopeProvider));
            sourceLifecycleProvider = InstanceFactory.create(sourceLifecycle);
            sourceLifecycleScopeProvider = DoubleCheck.provider(com.bitmovin.player.core.di.SourceLifecycleScopeFactory.create(
                    sourceLifecycleProvider, playerComponent.mainScopeProvider));
            sourceLiveTrackerProvider = DoubleCheck.provider(com.bitmovin.player.core.live.SourceLiveTrackerFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            // Source state also takes the playlist's sourceProvider. Only the timeline manager
            // below takes it.
            sourceStateProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.SourceStateFactory.create(sourceIdProvider,
                    sourceLifecycleScopeProvider, sourceEventEmitterProvider, playlistComponent.sourceProvider));
            sourceConfigProvider = InstanceFactory.create(sourceConfig);
            trackFilterProvider = DoubleCheck.provider(com.bitmovin.player.core.track.TrackFilterFactory.create(
                    playerComponent.deviceInfoProvider));
            // The source network monitor wraps the player's network monitor in this source's
            // lifecycle scope. The track selectors, loaders, error recovery, manifest loading and
            // captions all take it.
            sourceNetworkMonitorProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.connectivity.SourceNetworkMonitorFactory.create(
                            playerComponent.networkMonitorProvider, sourceLifecycleScopeProvider));
            // Track selection is layered. The video and audio selectors use the track filter. The
            // output track selector wraps the audio selector and a registry. The overall track
            // selector then combines the video selector, quality track mapper and output selector.
            videoTrackSelectorProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoTrackSelectorFactory.create(
                    sourceConfigProvider, trackFilterProvider, sourceNetworkMonitorProvider));
            trackIdGeneratorProvider = DoubleCheck.provider(com.bitmovin.player.core.track.TrackIdGeneratorFactory.create());
            qualityTrackMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.quality.QualityTrackMapperFactory.create(
                    playerComponent.playerConfigProvider, sourceConfigProvider, trackIdGeneratorProvider));
            audioTrackSelectorProvider = DoubleCheck.provider(com.bitmovin.player.core.audiotrack.AudioTrackSelectorFactory.create(
                    sourceConfigProvider, trackFilterProvider, sourceNetworkMonitorProvider));
            outputTrackRegistryProvider = DoubleCheck.provider(com.bitmovin.player.core.output.OutputTrackRegistryFactory.create());
            outputTrackSelectorProvider = DoubleCheck.provider(com.bitmovin.player.core.output.OutputTrackSelectorFactory.create(
                    sourceConfigProvider, audioTrackSelectorProvider, sourceNetworkMonitorProvider,
                    outputTrackRegistryProvider));
            trackSelectorProvider = DoubleCheck.provider(com.bitmovin.player.core.track.TrackSelectorFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, videoTrackSelectorProvider,
                    qualityTrackMapperProvider, outputTrackSelectorProvider, sourceLifecycleScopeProvider));
            // Timeline config depends only on device info. The media timeline, the live config
            // resolver and SourcePlaybackFactory take it.
            timelineConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.timeline.TimelineConfigFactory.create(
                    playerComponent.deviceInfoProvider));
            mediaTimelineProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaTimelineFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, timelineConfigProvider));
            mediaSourceBuilderProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaSourceBuilderFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceScopeProvider, mediaTimelineProvider,
                    playerComponent.storeProvider, sourceLifecycleScopeProvider,
                    playlistComponent.resourceMapperProvider));
            trackOutputRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.track.TrackOutputRelayFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, outputTrackRegistryProvider));
            // The timeline manager takes eleven inputs, such as the track selector, media source
            // builder, track output relay and the playlist's resource mapper. Each must be
            // assigned above.
            timelineManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.timeline.TimelineManagerFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, playerComponent.storeProvider,
                    sourceStateProvider, trackSelectorProvider, mediaSourceBuilderProvider, trackOutputRelayProvider,
                    playerComponent.bandwidthEstimatorProvider, sourceLifecycleScopeProvider,
                    playlistComponent.resourceMapperProvider));
            // The retry bindings close the first stage because initialize2 passes
            // retryPolicyProvider to the subtitle and thumbnail loaders. The error recovery
            // handler takes the counter.
            retryCounterProvider = DoubleCheck.provider(com.bitmovin.player.core.recovery.RetryCounterFactory.create());
            retryPolicyProvider = DoubleCheck.provider(com.bitmovin.player.core.recovery.RetryPolicyFactory.create(
                    playerComponent.packageInfoProvider, sourceScopeProvider));
        }

        public SourceComponentImpl(PlayerComponentImpl playerComponent, PlaylistComponentImpl playlistComponent,
                String sourceId, com.bitmovin.player.core.threading.SourceLifecycle sourceLifecycle,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
            // The three stages must keep this order. For example, initialize2 reads the retry
            // policy set by initialize, and initialize3's SourcePlaybackFactory takes bindings
            // from both earlier stages.
            initialize(sourceId, sourceLifecycle, sourceLiveConfig, sourceConfig);
            initialize2(sourceId, sourceLifecycle, sourceLiveConfig, sourceConfig);
            initialize3(sourceId, sourceLifecycle, sourceLiveConfig, sourceConfig);
        }

        /**
         * Second stage. It covers subtitle and thumbnail loading, base URL exclusion, error
         * recovery, track mappers, data source building, live config, manifests, DRM, content
         * media sources, window observers and caption rendering.
         */
        private void initialize2(String sourceId, com.bitmovin.player.core.threading.SourceLifecycle sourceLifecycle,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            // WebVTT parsing feeds the subtitle decoder, and the decoder feeds the subtitle
            // loader. The loader is later passed to the error recovery handler.
            webvttParserProvider = DoubleCheck.provider(WebvttParserFactory.create());
            subtitleDecoderProvider = DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleDecoderFactory.create(
                    webvttParserProvider));
            subtitleLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.subtitle.SubtitleLoaderFactory.create(
                    retryPolicyProvider, subtitleDecoderProvider, sourceNetworkMonitorProvider));
            thumbnailLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.thumbnail.ThumbnailLoaderFactory.create(
                    sourceScopeProvider, retryPolicyProvider, sourceNetworkMonitorProvider,
                    playlistComponent.resourceCacheProvider, playerComponent.resourceResolverProvider));
            // The exclusion list is passed both to its adapter, for error recovery, and to the
            // live config resolver. Both therefore see the same cached list.
            baseUrlExclusionListProvider = DoubleCheck.provider(BaseUrlExclusionListFactory.create());
            baseUrlExclusionAdapterProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.adapter.BaseUrlExclusionAdapterFactory.create(
                            baseUrlExclusionListProvider));
            // The error recovery handler takes 16 inputs from all three components, among them the
            // playlist's storage recovery, resource cache and time shift.
            errorRecoveryHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.recovery.ErrorRecoveryHandlerFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    sourceConfigProvider, playerComponent.playerConfigProvider, playerComponent.storeProvider,
                    playerComponent.resourceResolverProvider, sourceNetworkMonitorProvider, retryCounterProvider,
                    subtitleLoaderProvider, thumbnailLoaderProvider, playlistComponent.storageRecoveryProvider,
                    playlistComponent.resourceCacheProvider, baseUrlExclusionAdapterProvider,
                    playlistComponent.timeShiftProvider));
            // The three per-kind track mappers are combined into trackMapperProvider. The audio
            // and video mappers are also passed directly to their window observers, and the
            // subtitle mapper to the caption manager.
            videoTrackMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.di.VideoTrackMapperFactory.create());
            subtitleTrackMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.di.SubtitleTrackMapperFactory.create());
            audioTrackMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AudioTrackMapperFactory.create());
            trackMapperProvider = DoubleCheck.provider(com.bitmovin.player.core.di.TrackMapperFactory.create(
                    videoTrackMapperProvider, subtitleTrackMapperProvider, audioTrackMapperProvider));
            // The data source builder takes the playlist's cached data source factory, so all
            // sources of a playlist build data sources from the same factory.
            dataSourceBuilderProvider = DoubleCheck.provider(com.bitmovin.player.core.content.DataSourceBuilderFactory.create(
                    playerComponent.contextProvider, playerComponent.playerConfigProvider,
                    playlistComponent.dataSourceFactoryProvider));
            // The caller's live config is wrapped here. It goes to the live config resolver and to
            // SourcePlaybackFactory.
            sourceLiveConfigProvider = InstanceFactory.create(sourceLiveConfig);
            liveConfigResolverProvider = DoubleCheck.provider(com.bitmovin.player.core.content.LiveConfigResolverFactory.create(
                    playerComponent.deviceInfoProvider, sourceLiveConfigProvider,
                    playerComponent.audioFocusAdapterProvider, timelineConfigProvider, baseUrlExclusionListProvider,
                    sourceLifecycleScopeProvider));
            // The manifest parser must exist before the loader, which also takes the source
            // network monitor and the player's store.
            manifestParserProvider = DoubleCheck.provider(com.bitmovin.player.core.content.ManifestParserFactory.create());
            manifestLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.content.ManifestLoaderFactory.create(
                    sourceNetworkMonitorProvider, playerComponent.storeProvider, manifestParserProvider));
            trackEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.track.TrackEventRelayFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            drmConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.state.DrmConfigFactory.create(
                    playerComponent.playerConfigProvider));
            // The content media source takes 13 inputs. One is a load error policy whose factory
            // is made inline and kept in no field.
            contentMediaSourceProvider = DoubleCheck.provider(com.bitmovin.player.core.content.ContentMediaSourceFactory.create(
                    sourceIdProvider, playerComponent.playerConfigProvider, playerComponent.handlerProvider,
                    playlistComponent.sourceProvider, timelineManagerProvider, dataSourceBuilderProvider,
                    liveConfigResolverProvider, manifestLoaderProvider, trackEventRelayProvider, drmConfigProvider,
                    com.bitmovin.player.core.worker.LoadErrorPolicyFactory.create(), sourceEventEmitterProvider,
                    playerComponent.storeProvider));
            videoTrackObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoTrackObserverFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            audioWindowObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.window.AudioWindowObserverFactory.create(
                    sourceScopeProvider, sourceIdProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.storeProvider, audioTrackMapperProvider));
            videoWindowObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.window.VideoWindowObserverFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.storeProvider, videoTrackMapperProvider));
            // The caption cache is backed by the playlist's resource cache. The caption renderer
            // combines it with a caption style, and stage three's caption manager takes the
            // renderer.
            captionCacheProvider = DoubleCheck.provider(com.bitmovin.player.core.caption.CaptionCacheFactory.create(
                    playlistComponent.resourceCacheProvider));
            captionStyleProvider = DoubleCheck.provider(com.bitmovin.player.core.caption.CaptionStyleFactory.create());
            captionRendererProvider = DoubleCheck.provider(com.bitmovin.player.core.caption.CaptionRendererFactory.create(
                    captionCacheProvider, captionStyleProvider));
        }

        /**
         * Third stage. It builds the caption, live state, HLS, timeline loading, media state,
         * track, quality, output, ad break and offline observers, then SourcePlaybackFactory from
         * all of them.
         */
        private void initialize3(String sourceId, com.bitmovin.player.core.threading.SourceLifecycle sourceLifecycle,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            captionManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.caption.CaptionManagerFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.storeProvider, subtitleTrackMapperProvider, captionRendererProvider,
                    sourceNetworkMonitorProvider));
            sourceLiveStateProvider = DoubleCheck.provider(com.bitmovin.player.core.live.SourceLiveStateFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.storeProvider));
            hlsSourceObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.hls.HlsSourceObserverFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            // The timeline loader takes the playlist's event emitter rather than this source's
            // filtered one. It also takes the player's HLS playlist loader and this source's
            // config.
            timelineLoaderProvider = DoubleCheck.provider(com.bitmovin.player.core.timeline.TimelineLoaderFactory.create(
                    sourceIdProvider, playerComponent.playerConfigProvider,
                    playlistComponent.playlistEventEmitterProvider, playlistComponent.sourceProvider,
                    sourceConfigProvider, playerComponent.hlsPlaylistLoaderProvider, sourceLifecycleScopeProvider));
            // The media state store is backed by the player's shared state cache. The media state
            // observer takes it.
            mediaStateStoreProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaStateStoreFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, playerComponent.stateCacheProvider));
            mediaStateObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.media.MediaStateObserverFactory.create(
                    sourceEventEmitterProvider, mediaStateStoreProvider));
            trackChangeRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.track.TrackChangeRelayFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider));
            trackSelectionHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.track.TrackSelectionHandlerFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, trackSelectorProvider, playerComponent.storeProvider));
            videoQualityObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.video.VideoQualityObserverFactory.create(
                    sourceEventEmitterProvider, sourceLifecycleScopeProvider, playerComponent.bandwidthEstimatorProvider,
                    sourceScopeProvider));
            qualityTrackObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.quality.QualityTrackObserverFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            qualityBandwidthObserverProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.quality.QualityBandwidthObserverFactory.create(sourceEventEmitterProvider,
                            sourceLifecycleScopeProvider, playerComponent.bandwidthEstimatorProvider,
                            sourceScopeProvider));
            qualityChangeRelayProvider = DoubleCheck.provider(com.bitmovin.player.core.quality.QualityChangeRelayFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceScopeProvider));
            outputTrackObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.output.OutputTrackObserverFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            outputFormatObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.output.OutputFormatObserverFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            outputBandwidthObserverProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.output.OutputBandwidthObserverFactory.create(sourceEventEmitterProvider,
                            playerComponent.bandwidthEstimatorProvider, sourceScopeProvider));
            audioTrackChangeRelayProvider = DoubleCheck.provider(
                    com.bitmovin.player.core.audiotrack.AudioTrackChangeRelayFactory.create(sourceIdProvider,
                            sourceEventEmitterProvider, sourceScopeProvider));
            trackListObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.track.TrackListObserverFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            // The track manager takes the track list observer built just above, so the order of
            // these two lines matters.
            trackManagerProvider = DoubleCheck.provider(com.bitmovin.player.core.track.TrackManagerFactory.create(sourceIdProvider,
                    sourceScopeProvider, sourceConfigProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.storeProvider, trackListObserverProvider));
            // Ad break jobs use the playlist's advertising service. The ad break scheduler then
            // wraps the job together with the source's ID, scope, emitter, store and the player
            // config.
            adBreakJobProvider = DoubleCheck.provider(com.bitmovin.player.core.job.AdBreakJobFactory.create(
                    playlistComponent.advertisingServiceProvider));
            adBreakSchedulerProvider = DoubleCheck.provider(com.bitmovin.player.core.job.AdBreakSchedulerFactory.create(
                    sourceIdProvider, sourceScopeProvider, sourceEventEmitterProvider, playerComponent.storeProvider,
                    playerComponent.playerConfigProvider, adBreakJobProvider));
            offlineTrackObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.offline.OfflineTrackObserverFactory.create(
                    sourceScopeProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider));
            hlsManifestHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.hls.HlsManifestHandlerFactory.create(
                    sourceIdProvider, sourceEventEmitterProvider, sourceLifecycleScopeProvider,
                    playerComponent.hlsPlaylistLoaderProvider, sourceConfigProvider, sourceScopeProvider));
            // SourcePlaybackFactory takes 36 inputs, so it comes last in the last stage.
            // playbackFactory() returns this cached instance.
            sourcePlaybackProvider = DoubleCheck.provider(com.bitmovin.player.core.playback.SourcePlaybackFactory.create(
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
        /**
         * Fields for a component that is made each time the playlist's analytics factory is asked
         * to create one. Each instance has its own cached ad state holder, session, controllers
         * and API. It shares the playlist's ad manager selector and lifecycle registry and the
         * player's context player and ad config holder.
         */
        Provider adContextProvider;
        Provider adEventListenerProvider;
        Provider eventProvider;
        Provider adStateHolderProvider;
        Provider adPlaybackHandlerProvider;
        Provider adStateObserverProvider;
        Provider adUiConfigProvider;
        Provider adSessionProvider;
        Provider adPlayerControllerProvider;
        Provider adLifecycleProvider;
        Provider adTimeoutProvider;
        Provider advertisingApiProvider;
        private final AnalyticsComponentImpl analyticsComponent = this;
        private final PlayerComponentImpl playerComponent;
        private final PlaylistComponentImpl playlistComponent;

        /**
         * Both parents are assigned before initialize, which reads their fields. This component
         * has only one stage.
         */
        public AnalyticsComponentImpl(PlayerComponentImpl playerComponent, PlaylistComponentImpl playlistComponent) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
            initialize();
        }

        private void initialize() {
            // The ad context is built from the player's context, context player and ad config
            // holder.
            adContextProvider = DoubleCheck.provider(ContextFactory.create(playerComponent.contextProvider,
                    playerComponent.contextPlayerProvider, playerComponent.adConfigHolderProvider));
            // The ad event listener and ad playback handler both reach the playlist's ad manager
            // selector, which is assigned in the playlist's last stage. Playlist stage two
            // supplies the only route to this component's factory, but the selector is already in
            // place before any analytics component is built.
            adEventListenerProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdEventListenerFactory.create(
                    playerComponent.contextPlayerProvider, playerComponent.mainScopeProvider,
                    playlistComponent.adManagerSelectorProvider));
            eventProvider = DoubleCheck.provider(EventProviderFactory.create(playerComponent.mainScopeProvider));
            // One ad state holder per analytics component. The playback handler, state observer,
            // session, player controller and timeout take it, so all of them share the same ad
            // state.
            adStateHolderProvider = DoubleCheck.provider(com.bitmovin.player.core.advertising.AdStateHolderFactory.create(
                    playerComponent.mainScopeProvider));
            adPlaybackHandlerProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdPlaybackHandlerFactory.create(
                    playerComponent.contextPlayerProvider, playerComponent.mainScopeProvider,
                    playlistComponent.adManagerSelectorProvider, eventProvider, adStateHolderProvider));
            adStateObserverProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdStateObserverFactory.create(
                    adStateHolderProvider));
            // The UI config is derived from the player config. It joins the state holder and state
            // observer to form the ad session.
            adUiConfigProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdUiConfigFactory.create(
                    playerComponent.playerConfigProvider));
            adSessionProvider = DoubleCheck.provider(SessionFactory.create(adStateHolderProvider, adStateObserverProvider,
                    adUiConfigProvider));
            // The ad player controller takes eleven inputs, including the playlist's event
            // emitter, scope and source provider.
            adPlayerControllerProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdPlayerControllerFactory.create(
                    playlistComponent.playlistEventEmitterProvider, playerComponent.mainScopeProvider,
                    playlistComponent.playlistScopeProvider, playerComponent.playerConfigProvider,
                    adPlaybackHandlerProvider, adEventListenerProvider, playerComponent.adConfigHolderProvider,
                    adStateHolderProvider, adStateObserverProvider, adSessionProvider,
                    playlistComponent.sourceProvider));
            // The ad lifecycle uses the playlist's lifecycle registry and ad config observer, so
            // it is tied to the same registry as that playlist's ad managers.
            adLifecycleProvider = DoubleCheck.provider(com.bitmovin.player.core.di.AdLifecycleFactory.create(
                    playerComponent.contextPlayerProvider, playlistComponent.lifecycleRegistryProvider,
                    playerComponent.adConfigHolderProvider, playlistComponent.adConfigObserverProvider,
                    playlistComponent.playlistScopeProvider));
            adTimeoutProvider = DoubleCheck.provider(com.bitmovin.player.core.advertising.AdTimeoutFactory.create(
                    playlistComponent.playlistScopeProvider, adStateHolderProvider, playerComponent.mainScopeProvider));
            // The advertising API gathers nine bindings from this component, the player and the
            // playlist. advertisingApi() returns it.
            advertisingApiProvider = DoubleCheck.provider(com.bitmovin.player.core.advertising.AdvertisingApiImplFactory.create(
                    playerComponent.contextPlayerProvider, adContextProvider, adEventListenerProvider,
                    adPlaybackHandlerProvider, adPlayerControllerProvider, adStateHolderProvider, adLifecycleProvider,
                    playlistComponent.adManagerSelectorProvider, adTimeoutProvider));
        }

        @Override
        public com.bitmovin.player.core.advertising.AdvertisingApi advertisingApi() {
            // Builds the API and its inputs on first call. Later calls on the same component
            // return the same instance. The cast is checked at run time.
            return (com.bitmovin.player.core.advertising.AdvertisingApi) advertisingApiProvider.get();
        }
    }

    /**
     * Made only by a playlist component's sourceComponentFactory. It binds every source it creates
     * to that playlist and its player.
     */
    public static final class SourceComponentFactoryImpl implements SourceComponent.Factory {
        private final PlayerComponentImpl playerComponent;
        private final PlaylistComponentImpl playlistComponent;

        private SourceComponentFactoryImpl(PlayerComponentImpl playerComponent, PlaylistComponentImpl playlistComponent) {
            this.playerComponent = playerComponent;
            this.playlistComponent = playlistComponent;
        }

        /**
         * Rejects null arguments before construction. The four values then become the source's own
         * instance bindings.
         */
        @Override
        public SourceComponent create(String sourceId, com.bitmovin.player.core.threading.SourceLifecycle sourceLifecycle,
                SourceLiveConfig sourceLiveConfig, SourceConfig sourceConfig) {
            Objects.requireNonNull(sourceId);
            Objects.requireNonNull(sourceLifecycle);
            Objects.requireNonNull(sourceLiveConfig);
            Objects.requireNonNull(sourceConfig);
            return new SourceComponentImpl(playerComponent, playlistComponent, sourceId, sourceLifecycle,
                    sourceLiveConfig, sourceConfig);
        }
    }

    /**
     * Made only by the provider inside the playlist component's initialize2. Each create call
     * builds a new analytics component with its own ad bindings.
     */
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
            return new AnalyticsComponentImpl(playerComponent, playlistComponent);
        }
    }

    /**
     * Made only by the player component's playlistComponentFactory. Each create call builds a new
     * playlist component on the same player component.
     */
    public static final class PlaylistComponentFactoryImpl implements PlaylistComponent.Factory {
        private final PlayerComponentImpl playerComponent;

        private PlaylistComponentFactoryImpl(PlayerComponentImpl playerComponent) {
            this.playerComponent = playerComponent;
        }

        @Override
        public PlaylistComponent create(PlaylistConfig config) {
            // A null config is rejected here, before PlaylistComponentImpl starts its five stages.
            Objects.requireNonNull(config);
            return new PlaylistComponentImpl(playerComponent, config);
        }
    }
}
