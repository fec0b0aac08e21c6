/*
 * Builds the object graph behind a player as four nested containers: a player-wide component, one
 * playlist component per playlist handle, one source component per source, and a short-lived ad
 * playback component created on demand. Each container assigns its bindings in fixed-order init
 * methods. Most bindings are wrapped in DoubleCheck, so each yields one cached instance for the
 * life of its container. Child containers read providers straight from their parent's
 * package-private fields, so all children of one player share its exoPlayer binding, main handler,
 * stores and config. Callers go through createPlayerFactory, createPlayer, createPlaylistFactory,
 * createPlaylistHandle, then createSourceScope or the ad manager's session factory.
 */
package com.bitmovin.player.core.factory;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.adbreak.AdBreakLoaderFactory;
import com.bitmovin.player.core.adloading.AdDownloaderFactory;
import com.bitmovin.player.core.adloading.AdPreloaderFactory;
import com.bitmovin.player.core.ads2.AdBandwidthFactory;
import com.bitmovin.player.core.ads2.AdClockFactory;
import com.bitmovin.player.core.ads2.AdDurationFactory;
import com.bitmovin.player.core.ads2.AdHttpFactory;
import com.bitmovin.player.core.ads2.AdSchedulerFactory;
import com.bitmovin.player.core.ads2.AdStateFactory;
import com.bitmovin.player.core.ads2.AdTimelineFactory;
import com.bitmovin.player.core.advertising.AdControllerFactory;
import com.bitmovin.player.core.advertising.AdEventEmitterFactory;
import com.bitmovin.player.core.advertising.AdEventsFactory;
import com.bitmovin.player.core.advertising.AdManagerFactory;
import com.bitmovin.player.core.advertising.AdPlaybackFactory;
import com.bitmovin.player.core.advertising.AdProgressFactory;
import com.bitmovin.player.core.advertising.AdQueueFactory;
import com.bitmovin.player.core.advertising.AdRendererFactory;
import com.bitmovin.player.core.advertising.AdServiceFactory;
import com.bitmovin.player.core.advertising.AdStatusFactory;
import com.bitmovin.player.core.advertising.AdStoreFactory;
import com.bitmovin.player.core.advertising.AdvertisingBundle;
import com.bitmovin.player.core.advertising.AdvertisingBundleFactory;
import com.bitmovin.player.core.di.AnalyticsFactory;
import com.bitmovin.player.core.audio.AudioControllerFactory;
import com.bitmovin.player.core.audio.AudioEventsFactory;
import com.bitmovin.player.core.audio.AudioSelectorFactory;
import com.bitmovin.player.core.audio.AudioStateFactory;
import com.bitmovin.player.core.audio.AudioTrackFactory;
import com.bitmovin.player.core.audio.AudioTrackSelectorFactory;
import com.bitmovin.player.core.bandwidth.BandwidthEstimatorFactory;
import com.bitmovin.player.core.bandwidth.BandwidthMeterFactory;
import com.bitmovin.player.core.bandwidth.BandwidthStateFactory;
import com.bitmovin.player.core.callbacks.CallbackHandlerFactory;
import com.bitmovin.player.core.callbacks.ListenerFactory;
import com.bitmovin.player.core.casting.CastFactory;
import com.bitmovin.player.core.config.AdConfigParserFactory;
import com.bitmovin.player.core.connectivity.ConnectivityListenerFactory;
import com.bitmovin.player.core.connectivity.ConnectivityMonitorFactory;
import com.bitmovin.player.core.connectivity.ConnectivityObserverFactory;
import com.bitmovin.player.core.connectivity.ConnectivitySourceFactory;
import com.bitmovin.player.core.connectivity.ConnectivityStateFactory;
import com.bitmovin.player.core.connectivity.ConnectivityTrackerFactory;
import com.bitmovin.player.core.connectivity.ManifestLoaderFactory;
import com.bitmovin.player.core.connectivity.ManifestRefreshFactory;
import com.bitmovin.player.core.cues.CueEventsFactory;
import com.bitmovin.player.core.subtitle2.CueParserFactory;
import com.bitmovin.player.core.cues.CueSelectorFactory;
import com.bitmovin.player.core.cues.CueStateFactory;
import com.bitmovin.player.core.cues.CueTrackFactory;
import com.bitmovin.player.core.di.AdConfigFactory;
import com.bitmovin.player.core.di.AdLoaderFactory;
import com.bitmovin.player.core.di.AdOverlayFactory;
import com.bitmovin.player.core.di.AdPlaybackConfigFactory;
import com.bitmovin.player.core.di.AdPlaybackSessionFactory;
import com.bitmovin.player.core.di.AdPlayerAdapterFactory;
import com.bitmovin.player.core.di.AdPlayerControllerFactory;
import com.bitmovin.player.core.di.AdPlayerFactory;
import com.bitmovin.player.core.di.AdRequestFactory;
import com.bitmovin.player.core.di.AdSessionFactory;
import com.bitmovin.player.core.di.AdSourceFactory;
import com.bitmovin.player.core.di.AdTagFactory;
import com.bitmovin.player.core.di.AdUiConfigFactory;
import com.bitmovin.player.core.di.AdViewFactory;
import com.bitmovin.player.core.di.AndroidModule;
import com.bitmovin.player.core.di.AudioSelectionConfigFactory;
import com.bitmovin.player.core.di.BandwidthFactory;
import com.bitmovin.player.core.di.BufferConfigFactory;
import com.bitmovin.player.core.di.CallbackConfigFactory;
import com.bitmovin.player.core.di.ClientFactory;
import com.bitmovin.player.core.di.ClientModule;
import com.bitmovin.player.core.di.ConfigBundleFactory;
import com.bitmovin.player.core.di.ControllerFactory;
import com.bitmovin.player.core.di.CoreModule;
import com.bitmovin.player.core.di.CoroutineScopeFactory;
import com.bitmovin.player.core.di.DispatcherFactory;
import com.bitmovin.player.core.di.ExclusionPolicyFactory;
import com.bitmovin.player.core.di.HandlerFactory;
import com.bitmovin.player.core.di.LiveConfigFactory;
import com.bitmovin.player.core.di.LooperFactory;
import com.bitmovin.player.core.di.MediaSourceFactory;
import com.bitmovin.player.core.di.PlaybackModule;
import com.bitmovin.player.core.di.PlaybackOptionsFactory;
import com.bitmovin.player.core.di.PlaylistOptionsFactory;
import com.bitmovin.player.core.di.QualitySelectionConfigFactory;
import com.bitmovin.player.core.di.RetryConfigFactory;
import com.bitmovin.player.core.di.ScopedFactory;
import com.bitmovin.player.core.di.SeekHandlerFactory;
import com.bitmovin.player.core.di.SelectionConfigFactory;
import com.bitmovin.player.core.di.SessionFactory;
import com.bitmovin.player.core.tracks.SettingsFactory;
import com.bitmovin.player.core.di.SourceChangeNotifierFactory;
import com.bitmovin.player.core.di.SourceDefaultsFactory;
import com.bitmovin.player.core.di.SourceOptionsFactory;
import com.bitmovin.player.core.di.StoreFactory;
import com.bitmovin.player.core.di.StoreModule;
import com.bitmovin.player.core.di.SurfaceHolderFactory;
import com.bitmovin.player.core.di.TimelineConfigFactory;
import com.bitmovin.player.core.di.VideoSelectionConfigFactory;
import com.bitmovin.player.core.di.WebvttParserFactory;
import com.bitmovin.player.core.dispatch.ChangeListener;
import com.bitmovin.player.core.dispatch.MainHandlerFactory;
import com.bitmovin.player.core.drm2.DrmCallbackFactory;
import com.bitmovin.player.core.drm2.DrmConfigFactory;
import com.bitmovin.player.core.drm2.DrmSessionManagerFactory;
import com.bitmovin.player.core.drm2.ExoPlayerConfig;
import com.bitmovin.player.core.drm2.ExoPlayerFactory;
import com.bitmovin.player.core.events.EventDispatcherFactory;
import com.bitmovin.player.core.di.BaseUrlExclusionListFactory;
import com.bitmovin.player.core.exclusion.ExclusionHandlerFactory;
import com.bitmovin.player.core.format.StreamFormatFactory;
import com.bitmovin.player.core.http.BaseHttpFactory;
import com.bitmovin.player.core.http.HttpCacheFactory;
import com.bitmovin.player.core.http.HttpCacheProviderFactory;
import com.bitmovin.player.core.http.HttpClientFactory;
import com.bitmovin.player.core.http.HttpHeaderFactory;
import com.bitmovin.player.core.http.HttpHeaderProviderFactory;
import com.bitmovin.player.core.http.HttpRequestFactory;
import com.bitmovin.player.core.http.HttpServiceFactory;
import com.bitmovin.player.core.http.NetworkInfoFactory;
import com.bitmovin.player.core.http.NetworkInfoProviderFactory;
import com.bitmovin.player.core.http.RequestHeadersFactory;
import com.bitmovin.player.core.http.RequestTimeoutFactory;
import com.bitmovin.player.core.http.UserAgentFactory;
import com.bitmovin.player.core.http.UserAgentProviderFactory;
import com.bitmovin.player.core.licensing.LicenseCheckFactory;
import com.bitmovin.player.core.lifecycle.AppLifecycleFactory;
import com.bitmovin.player.core.lifecycle.LifecycleFactory;
import com.bitmovin.player.core.lifecycle.LifecycleObserverFactory;
import com.bitmovin.player.core.lifecycle.SourceLifecycleFactory;
import com.bitmovin.player.core.live.LiveConnectivityFactory;
import com.bitmovin.player.core.live.LiveControllerFactory;
import com.bitmovin.player.core.live.LiveEdgeFactory;
import com.bitmovin.player.core.live.LiveEventsFactory;
import com.bitmovin.player.core.live.LiveLatencyFactory;
import com.bitmovin.player.core.live.LiveOffsetFactory;
import com.bitmovin.player.core.live.LiveSourceFactory;
import com.bitmovin.player.core.live.LiveSourceStateFactory;
import com.bitmovin.player.core.live.LiveStateFactory;
import com.bitmovin.player.core.live.LiveWindowFactory;
import com.bitmovin.player.core.live.TimeShiftFactory;
import com.bitmovin.player.core.loader.LoaderQueueFactory;
import com.bitmovin.player.core.loader.LoaderQueueProviderFactory;
import com.bitmovin.player.core.loader.LoaderStateFactory;
import com.bitmovin.player.core.manifest.ManifestClockFactory;
import com.bitmovin.player.core.manifest.ManifestHttpFactory;
import com.bitmovin.player.core.manifest.ManifestLoaderConfigFactory;
import com.bitmovin.player.core.manifest.ManifestSourceFactory;
import com.bitmovin.player.core.manifest.ManifestTimingFactory;
import com.bitmovin.player.core.metadata.MetadataControllerFactory;
import com.bitmovin.player.core.metadata.MetadataFactory;
import com.bitmovin.player.core.metadata.MetadataParserFactory;
import com.bitmovin.player.core.metadata.MetadataStateFactory;
import com.bitmovin.player.core.persistence.PersistenceFactory;
import com.bitmovin.player.core.playback.BufferFactory;
import com.bitmovin.player.core.playback.ContextConfigFactory;
import com.bitmovin.player.core.playback.LicenseKeyHolder;
import com.bitmovin.player.core.playback.PlaybackConfigFactory;
import com.bitmovin.player.core.playback.PlaybackEngineFactory;
import com.bitmovin.player.core.playback.PlaybackEventsFactory;
import com.bitmovin.player.core.playback.PlaybackPositionFactory;
import com.bitmovin.player.core.playback.PlaybackProgressFactory;
import com.bitmovin.player.core.playback.PlaybackSessionScopeFactory;
import com.bitmovin.player.core.playback.PlaybackStallFactory;
import com.bitmovin.player.core.playback.PlaybackSurfaceFactory;
import com.bitmovin.player.core.playback.PlaybackTimeFactory;
import com.bitmovin.player.core.playback.PlayerApiFactory;
import com.bitmovin.player.core.playback.PlaylistApi;
import com.bitmovin.player.core.playback.PlaylistApiFactory;
import com.bitmovin.player.core.playback.PlaylistConfigService;
import com.bitmovin.player.core.playback.PlaylistConfigServiceFactory;
import com.bitmovin.player.core.playback.PlaylistStateFactory;
import com.bitmovin.player.core.playback.SeekFactory;
import com.bitmovin.player.core.di.SegmentFactory;
import com.bitmovin.player.core.playback.SourceApi;
import com.bitmovin.player.core.playback.SourceApiFactory;
import com.bitmovin.player.core.playback.SourcePlaybackFactory;
import com.bitmovin.player.core.playback.StorageAccessFactory;
import com.bitmovin.player.core.player.PlayerInstanceFactory;
import com.bitmovin.player.core.preload.PreloadControllerFactory;
import com.bitmovin.player.core.preload.PreloadLifecycleFactory;
import com.bitmovin.player.core.preload.PreloadPolicyFactory;
import com.bitmovin.player.core.preload.PreloadSchedulerFactory;
import com.bitmovin.player.core.quality.QualityControllerFactory;
import com.bitmovin.player.core.quality.QualityStateFactory;
import com.bitmovin.player.core.quality.VideoQualitySelectorFactory;
import com.bitmovin.player.core.renderer.RendererControllerFactory;
import com.bitmovin.player.core.retry.RetryHandlerFactory;
import com.bitmovin.player.core.scheduling.SchedulerConfigFactory;
import com.bitmovin.player.core.di.SchedulerFactory;
import com.bitmovin.player.core.scope.LifecycleScopeFactory;
import com.bitmovin.player.core.scope.PlaylistScopeFactory;
import com.bitmovin.player.core.scope.SourceCoroutineScopeFactory;
import com.bitmovin.player.core.seeking.SeekBarFactory;
import com.bitmovin.player.core.seeking.SeekStateFactory;
import com.bitmovin.player.core.session.SessionTrackerFactory;
import com.bitmovin.player.core.source.SourceEventFilterFactory;
import com.bitmovin.player.core.source.SourceEventHandlerFactory;
import com.bitmovin.player.core.source.SourceEventQueueFactory;
import com.bitmovin.player.core.source.SourceLoaderFactory;
import com.bitmovin.player.core.storage.SourceStorageFactory;
import com.bitmovin.player.core.storage.StorageContextFactory;
import com.bitmovin.player.core.di.StorageFactory;
import com.bitmovin.player.core.storage.StorageModuleFactory;
import com.bitmovin.player.core.store.PlayerStoreFactory;
import com.bitmovin.player.core.store.PlaylistStoreFactory;
import com.bitmovin.player.core.store.SourceStateSliceFactory;
import com.bitmovin.player.core.store.SourceStoreFactory;
import com.bitmovin.player.core.store.StoreBuilderFactory;
import com.bitmovin.player.core.streaming.ManifestParserFactory;
import com.bitmovin.player.core.streaming.StreamingMediaSourceFactory;
import com.bitmovin.player.core.streaming.StreamingSourceFactory;
import com.bitmovin.player.core.streaming.StreamingStateFactory;
import com.bitmovin.player.core.subtitles.SubtitleDecoderFactory;
import com.bitmovin.player.core.subtitles.SubtitleFactory;
import com.bitmovin.player.core.subtitles.SubtitleRendererFactory;
import com.bitmovin.player.core.subtitle.SubtitleTrackFactory;
import com.bitmovin.player.core.text.TextEventsFactory;
import com.bitmovin.player.core.text.TextTrackFactory;
import com.bitmovin.player.core.thumbnails.ThumbnailLoaderFactory;
import com.bitmovin.player.core.timeline.TimelineControllerFactory;
import com.bitmovin.player.core.timeline.TimelineFactory;
import com.bitmovin.player.core.timeline.TimelineStateFactory;
import com.bitmovin.player.core.tracking.AdTrackerFactory;
import com.bitmovin.player.core.tracking.AdTrackingConfigFactory;
import com.bitmovin.player.core.tracks.TrackChangeFactory;
import com.bitmovin.player.core.tracks.TrackControllerFactory;
import com.bitmovin.player.core.tracks.TrackEventsFactory;
import com.bitmovin.player.core.tracks.TrackFilterFactory;
import com.bitmovin.player.core.tracks.TrackListFactory;
import com.bitmovin.player.core.tracks.TrackManagerFactory;
import com.bitmovin.player.core.tracks.TrackMetadataFactory;
import com.bitmovin.player.core.tracks.TrackParserFactory;
import com.bitmovin.player.core.tracks.TrackStateFactory;
import com.bitmovin.player.core.tracks.TrackSyncFactory;
import com.bitmovin.player.core.trackselection.TrackSelectionListenerFactory;
import com.bitmovin.player.core.trackselection.TrackSelectionStateFactory;
import com.bitmovin.player.core.trackselection.TrackSelectorFactory;
import com.bitmovin.player.core.trackselection.TrackSelectorParamsFactory;
import com.bitmovin.player.core.video.VideoLifecycleFactory;
import com.bitmovin.player.core.video.VideoQualityFactory;
import com.bitmovin.player.core.video.VideoStateFactory;
import com.bitmovin.player.core.video.VideoTrackFactory;
import com.bitmovin.player.core.video.VideoTrackSelectorFactory;
import com.bitmovin.player.core.vr.VrHandlerFactory;
import com.bitmovin.player.core.di.VrRendererFactory;

import java.util.Objects;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Dependency graph for the player, playlist, source and ad scopes.
 */
public abstract class PlayerFactory {
   /**
    * Returns a new PlayerFactoryProvider on each call. The provider keeps no state, so separate
    * calls differ only in identity, and each createPlayer call still builds a fully independent
    * graph.
    */
   public static PlayerHandle.PlayerFactory createPlayerFactory() {
      return new PlayerFactoryProvider();
   }

   /**
    * Turns the four caller-supplied values into a PlayerComponent. Its constructor is private, so
    * instances come only from createPlayerFactory.
    */
   public static final class PlayerFactoryProvider implements PlayerHandle.PlayerFactory {
      private PlayerFactoryProvider() {
      }

      /**
       * Throws NullPointerException for a null in any of the four arguments before anything is
       * built. It then creates new AndroidModule, StoreModule and PlaybackModule instances, so no
       * module object is shared between two players built from the same factory.
       */
      @Override
      public PlayerHandle createPlayer(Context context, PlayerConfig config, LicenseKeyHolder licenseKeyHolder, ExoPlayerConfig exoPlayerConfig) {
         Objects.requireNonNull(context);
         Objects.requireNonNull(config);
         Objects.requireNonNull(licenseKeyHolder);
         Objects.requireNonNull(exoPlayerConfig);
         // The three module instances are handed only to factory create calls during construction.
         // The component keeps no field of its own for them afterwards.
         return new PlayerComponent(new AndroidModule(), new StoreModule(), new PlaybackModule(), context, config, licenseKeyHolder, exoPlayerConfig);
      }
   }

   /**
    * Player-wide container whose fields hold every binding that lives as long as the player. The
    * playlist, source and ad playback containers reach into these same fields, so every field a
    * child reads must already be assigned when that child is constructed. Fields use the raw
    * Provider type, and the typed accessors cast the result of get(). A wrong binding type would
    * therefore surface as a ClassCastException at call time, not at wiring time.
    */
   public static final class PlayerComponent implements PlayerHandle {
      /**
       * Package-private so the nested containers can read them directly. A create call captures
       * the field's value at the moment it runs, so a field still null at that point would be
       * stored as null inside the receiving factory.
       */
      Provider configProvider;
      Provider contextProvider;
      Provider handlerProvider;
      Provider looperProvider;
      Provider mainHandlerProvider;
      Provider storeBuilderProvider;
      Provider configBundleProvider;
      Provider playerStoreProvider;
      Provider contextConfigProvider;
      Provider storageContextProvider;
      Provider storageProvider;
      Provider storageModuleProvider;
      Provider scopeProvider;
      Provider scopedProvider;
      Provider licenseKeyProvider;
      Provider sessionScopeProvider;
      Provider licenseCheckProvider;
      Provider connectivityMonitorProvider;
      Provider controllerProvider;
      Provider adQueueProvider;
      Provider trackSelectorParamsProvider;
      Provider trackSelectorProvider;
      Provider drmCallbackProvider;
      Provider vrRendererProvider;
      Provider vrHandlerProvider;
      Provider drmSessionManagerProvider;
      Provider exoPlayerConfigProvider;
      Provider analyticsProvider;
      Provider bandwidthProvider;
      Provider bandwidthMeterProvider;
      Provider exoPlayerProvider;
      Provider schedulerConfigProvider;
      Provider schedulerProvider;
      Provider segmentProvider;
      Provider metadataParserProvider;
      Provider thumbnailLoaderProvider;
      Provider webvttParserProvider;
      Provider subtitleDecoderProvider;
      Provider subtitleProvider;
      Provider timelineStateProvider;
      Provider seekStateProvider;
      Provider adStoreProvider;
      Provider surfaceProvider;
      Provider adSourceProvider;
      Provider adRendererProvider;
      Provider storeProvider;
      Provider sessionProvider;
      Provider surfaceHolderProvider;
      Provider mediaSourceProvider;
      Provider persistenceProvider;
      Provider metadataProvider;
      Provider lifecycleObserverProvider;
      Provider rendererControllerProvider;
      Provider playerProvider;
      Provider lifecycleProvider;
      Provider appLifecycleProvider;
      Provider storageAccessProvider;
      Provider settingsProvider;
      Provider dispatcherProvider;
      Provider listenerProvider;
      /**
       * Reference to this instance, handed to the playlist factory so each playlist container gets
       * the exact player container it must read from.
       */
      private final PlayerComponent self = this;

      /**
       * Each call returns a new PlaylistComponentFactory bound to this container. Every playlist
       * built through it reads this container's providers and therefore shares their cached
       * instances.
       */
      @Override
      public PlaylistHandle.Factory createPlaylistFactory() {
         return new PlaylistComponentFactory(self);
      }

      /**
       * First init step. It wires config, context, the handler chain, the player store, storage,
       * coroutine scopes, the license check, connectivity, the ad queue, track selection, the DRM
       * callback and VR bindings. initPlayerModules reads many of these, so this step must run
       * first.
       */
      private void initCoreModules(AndroidModule androidModule, StoreModule storeModule, PlaybackModule playbackModule, Context context, PlayerConfig config, LicenseKeyHolder licenseKeyHolder, ExoPlayerConfig exoPlayerConfig) {
         // InstanceFactory returns the caller's config object on every get(), so it needs no
         // DoubleCheck wrapper.
         configProvider = InstanceFactory.create(config);
         // Nested assignments run innermost first under Java's left-to-right evaluation:
         // contextProvider, then handlerProvider from the android module and context, then
         // looperProvider from the handler, then mainHandlerProvider from the looper. Splitting
         // this into separate statements must keep that order, or a factory would capture a null
         // field.
         mainHandlerProvider = DoubleCheck.provider(MainHandlerFactory.create(looperProvider = DoubleCheck.provider(LooperFactory.create(androidModule,
               handlerProvider = DoubleCheck.provider(HandlerFactory.create(androidModule, contextProvider = InstanceFactory.create(context)))))));
         // The store builder takes no inputs, while the config bundle is derived from the player
         // config alone; both feed the player store on the next lines.
         storeBuilderProvider = DoubleCheck.provider(StoreBuilderFactory.create());
         configBundleProvider = DoubleCheck.provider(ConfigBundleFactory.create(configProvider));
         // The player-wide store. PlaylistStoreFactory later derives each playlist store from this
         // provider, and each source store is derived from a playlist store, so all three levels
         // trace back to this one instance.
         playerStoreProvider = DoubleCheck.provider(PlayerStoreFactory.create(storeBuilderProvider, configBundleProvider));
         // The context config pairs the Android context with the player config. It is one of the
         // most widely read bindings, used by the license check, scheduler, metadata, player API,
         // seek, track and manifest parsers at every level.
         contextConfigProvider = DoubleCheck.provider(ContextConfigFactory.create(contextProvider, configProvider));
         // Another innermost-first chain: storage context from the Android context, storage from
         // that, then the storage module from storage plus the main handler. storageProvider keeps
         // its own field because storage access, each playlist's playback engine and each source's
         // storage read it directly.
         storageModuleProvider = DoubleCheck.provider(StorageModuleFactory.create(storageProvider = DoubleCheck.provider(StorageFactory.create(storageContextProvider = DoubleCheck.provider(StorageContextFactory.create(contextProvider)))),
               mainHandlerProvider));
         // scopeProvider is the root coroutine scope binding, and scopedProvider is derived from
         // it. scopedProvider is the parent of the session scope and the playlist scope, and
         // through the playlist scope of each source scope. The raw scopeProvider goes only to the
         // Player binding.
         scopedProvider = DoubleCheck.provider(ScopedFactory.create(scopeProvider = DoubleCheck.provider(CoroutineScopeFactory.create())));
         // The license key holder is passed through unchanged. The license check reads it here,
         // and each playlist's session tracker reads it through this field.
         licenseKeyProvider = InstanceFactory.create(licenseKeyHolder);
         sessionScopeProvider = DoubleCheck.provider(PlaybackSessionScopeFactory.create(scopedProvider));
         // The license check needs the scoped parent, main handler, key, context config, storage
         // module and session scope. It must therefore come after all of them, which is why the
         // session scope is built on the line above.
         licenseCheckProvider = DoubleCheck.provider(LicenseCheckFactory.create(scopedProvider, mainHandlerProvider, licenseKeyProvider, contextConfigProvider, storageModuleProvider, sessionScopeProvider));
         connectivityMonitorProvider = DoubleCheck.provider(ConnectivityMonitorFactory.create(playerStoreProvider));
         // The controller takes no inputs but is cached, so one controller instance is shared by
         // the ad queue, each playlist's ad manager and ad controller, and the view, adapter and
         // overlay of every ad playback container.
         controllerProvider = DoubleCheck.provider(ControllerFactory.create());
         adQueueProvider = DoubleCheck.provider(AdQueueFactory.create(mainHandlerProvider, controllerProvider, playerStoreProvider));
         // The track selector parameters feed the track selector on the next line. Each playlist's
         // playback engine also reads trackSelectorParamsProvider directly, so the engine and the
         // selector refer to the same parameters instance.
         trackSelectorParamsProvider = DoubleCheck.provider(TrackSelectorParamsFactory.create(configProvider, mainHandlerProvider));
         trackSelectorProvider = DoubleCheck.provider(TrackSelectorFactory.create(contextProvider, trackSelectorParamsProvider, configProvider));
         drmCallbackProvider = DoubleCheck.provider(DrmCallbackFactory.create());
         // The VR renderer is assigned inline as the only input of the VR handler. The handler is
         // later passed to both the DRM session manager and the exoPlayer binding.
         vrHandlerProvider = DoubleCheck.provider(VrHandlerFactory.create(vrRendererProvider = DoubleCheck.provider(VrRendererFactory.create())));
      }

      /**
       * Second init step. It builds the DRM session manager, analytics, bandwidth bindings and the
       * central exoPlayerProvider, then scheduling, segments, metadata parsing, thumbnails,
       * subtitles, timeline, seek and ad rendering state. It reads fields from initCoreModules and
       * must finish before initPlaybackModules.
       */
      private void initPlayerModules(AndroidModule androidModule, StoreModule storeModule, PlaybackModule playbackModule, Context context, PlayerConfig config, LicenseKeyHolder licenseKeyHolder, ExoPlayerConfig exoPlayerConfig) {
         drmSessionManagerProvider = DoubleCheck.provider(DrmSessionManagerFactory.create(scopedProvider, vrHandlerProvider, storageModuleProvider));
         // The InstanceFactory is stored in the field and also cast to a local, and both refer to
         // the same object. Analytics receives the local and the exoPlayer binding receives the
         // field, so both see one ExoPlayerConfig.
         InstanceFactory exoPlayerConfigFactory = (InstanceFactory) (exoPlayerConfigProvider = InstanceFactory.create(exoPlayerConfig));
         // Analytics depends on the DRM session manager created on the line above, so the two
         // lines cannot swap.
         analyticsProvider = DoubleCheck.provider(AnalyticsFactory.create(contextProvider, mainHandlerProvider, drmSessionManagerProvider, exoPlayerConfigFactory));
         // Two bandwidth bindings: one derived from context and config, one with no inputs. Both
         // go to the exoPlayer binding, and playlists read them separately for ad bandwidth, HTTP
         // service and bandwidth estimation.
         bandwidthProvider = DoubleCheck.provider(BandwidthFactory.create(contextProvider, configProvider));
         bandwidthMeterProvider = DoubleCheck.provider(BandwidthMeterFactory.create());
         // The exoPlayer binding gathers the track selector, DRM callback, VR handler, DRM session
         // manager, analytics and both bandwidth bindings. Being cached, one instance serves this
         // player and every playlist and source container that reads
         // playerComponent.exoPlayerProvider.
         exoPlayerProvider = DoubleCheck.provider(ExoPlayerFactory.create(contextProvider, playerStoreProvider, scopedProvider, mainHandlerProvider, trackSelectorProvider, drmCallbackProvider, vrHandlerProvider,
               drmSessionManagerProvider, analyticsProvider, bandwidthProvider, bandwidthMeterProvider, exoPlayerConfigProvider));
         schedulerConfigProvider = DoubleCheck.provider(SchedulerConfigFactory.create());
         // The scheduler combines the main handler, the context config and a scheduler config with
         // no inputs. listenerProvider is later derived from it, and each source's manifest loader
         // config reads that listener.
         schedulerProvider = DoubleCheck.provider(SchedulerFactory.create(mainHandlerProvider, contextConfigProvider, schedulerConfigProvider));
         // Segment handling needs the exoPlayer binding, so it must follow the line that assigns
         // it.
         segmentProvider = DoubleCheck.provider(SegmentFactory.create(scopedProvider, playerStoreProvider, mainHandlerProvider, exoPlayerProvider));
         metadataParserProvider = DoubleCheck.provider(MetadataParserFactory.create());
         thumbnailLoaderProvider = DoubleCheck.provider(ThumbnailLoaderFactory.create(contextProvider, mainHandlerProvider));
         // The WebVTT parser is assigned inline as the only input of the subtitle decoder. Each
         // playlist's subtitle renderer reads subtitleDecoderProvider directly, so every playlist
         // of this player shares this decoder instance.
         subtitleDecoderProvider = DoubleCheck.provider(SubtitleDecoderFactory.create(webvttParserProvider = DoubleCheck.provider(WebvttParserFactory.create())));
         // The subtitle binding combines the main handler, the thumbnail loader and the decoder.
         // The thumbnail loader therefore has to be assigned first even though its name suggests
         // an unrelated feature.
         subtitleProvider = DoubleCheck.provider(SubtitleFactory.create(mainHandlerProvider, thumbnailLoaderProvider, subtitleDecoderProvider));
         // The timeline state, seek state and ad store each take only the main handler. The first
         // two are read only by the Player binding, and the ad store only by the ad renderer.
         timelineStateProvider = DoubleCheck.provider(TimelineStateFactory.create(mainHandlerProvider));
         seekStateProvider = DoubleCheck.provider(SeekStateFactory.create(mainHandlerProvider));
         adStoreProvider = DoubleCheck.provider(AdStoreFactory.create(mainHandlerProvider));
         surfaceProvider = DoubleCheck.provider(PlaybackSurfaceFactory.create(configProvider));
         adSourceProvider = DoubleCheck.provider(AdSourceFactory.create());
         // The ad renderer combines context, config, the player store, the ad store, the playback
         // surface and the ad source. Each ad playback container reuses this one renderer for its
         // view, player, controller, overlay and bundle.
         adRendererProvider = DoubleCheck.provider(AdRendererFactory.create(contextProvider, configProvider, playerStoreProvider, adStoreProvider, surfaceProvider, adSourceProvider));
         // The StoreModule and PlaybackModule are used only by these four lines. A different
         // module instance passed to the constructor changes only the store, session, surface
         // holder and media source bindings.
         storeProvider = DoubleCheck.provider(StoreFactory.create(storeModule));
         sessionProvider = DoubleCheck.provider(SessionFactory.create(playbackModule));
         surfaceHolderProvider = DoubleCheck.provider(SurfaceHolderFactory.create(playbackModule));
         mediaSourceProvider = DoubleCheck.provider(MediaSourceFactory.create(playbackModule));
         // The persistence binding has no inputs. initPlaybackModules reads it for metadata, so it
         // must be assigned before that step runs.
         persistenceProvider = DoubleCheck.provider(PersistenceFactory.create());
      }

      /**
       * Runs the three init steps in a fixed order: core, player, then playback. Each step reads
       * fields assigned by earlier ones, and create calls capture a field's current value, so
       * reordering the calls would wire nulls into factories. The constructors in this class only
       * connect providers and never call get(), so cached instances are built on first use.
       */
      public PlayerComponent(AndroidModule androidModule, StoreModule storeModule, PlaybackModule playbackModule, Context context, PlayerConfig config, LicenseKeyHolder licenseKeyHolder, ExoPlayerConfig exoPlayerConfig) {
         initCoreModules(androidModule, storeModule, playbackModule, context, config, licenseKeyHolder, exoPlayerConfig);
         initPlayerModules(androidModule, storeModule, playbackModule, context, config, licenseKeyHolder, exoPlayerConfig);
         initPlaybackModules(androidModule, storeModule, playbackModule, context, config, licenseKeyHolder, exoPlayerConfig);
      }

      /**
       * Last init step. It builds metadata, the renderer controller, the Player binding, and a set
       * of lifecycle, app lifecycle, storage access, settings, dispatcher and listener bindings.
       * This container never reads that last set itself, but playlist and source containers do.
       */
      private void initPlaybackModules(AndroidModule androidModule, StoreModule storeModule, PlaybackModule playbackModule, Context context, PlayerConfig config, LicenseKeyHolder licenseKeyHolder, ExoPlayerConfig exoPlayerConfig) {
         // Metadata needs persistenceProvider, the last field initPlayerModules assigns, so this
         // line relies on that step having completed.
         metadataProvider = DoubleCheck.provider(MetadataFactory.create(metadataParserProvider, contextProvider, contextConfigProvider, mainHandlerProvider, persistenceProvider));
         lifecycleObserverProvider = DoubleCheck.provider(LifecycleObserverFactory.create());
         // The renderer controller joins metadata from the line above with the exoPlayer binding
         // and the lifecycle observer. Each playlist's lifecycle scope reads that same lifecycle
         // observer field.
         rendererControllerProvider = DoubleCheck.provider(RendererControllerFactory.create(scopedProvider, mainHandlerProvider, metadataProvider, exoPlayerProvider, lifecycleObserverProvider));
         // The Player binding takes 24 player-wide providers, including the raw scopeProvider
         // rather than scopedProvider. getPlayer is its only reader in this class.
         playerProvider = DoubleCheck.provider(PlayerInstanceFactory.create(configProvider, looperProvider, mainHandlerProvider, playerStoreProvider, contextConfigProvider, storageModuleProvider,
               licenseCheckProvider, connectivityMonitorProvider, adQueueProvider, exoPlayerProvider, schedulerProvider, segmentProvider, metadataParserProvider, subtitleProvider,
               timelineStateProvider, seekStateProvider, adRendererProvider, storeProvider, sessionProvider, surfaceHolderProvider, mediaSourceProvider, rendererControllerProvider,
               scopeProvider, exoPlayerConfigProvider));
         lifecycleProvider = DoubleCheck.provider(LifecycleFactory.create());
         appLifecycleProvider = DoubleCheck.provider(AppLifecycleFactory.create(contextProvider));
         storageAccessProvider = DoubleCheck.provider(StorageAccessFactory.create(storageProvider));
         // Settings and the dispatcher are both derived from the android module and context. The
         // settings binding feeds each playlist's session tracker, and the dispatcher feeds each
         // source's event handler.
         settingsProvider = DoubleCheck.provider(SettingsFactory.create(androidModule, contextProvider));
         dispatcherProvider = DoubleCheck.provider(DispatcherFactory.create(androidModule, contextProvider));
         // The listener is derived from the scheduler and read by each source's manifest loader
         // config.
         listenerProvider = DoubleCheck.provider(ListenerFactory.create(schedulerProvider));
      }

      /**
       * The first call builds the Player through its cached provider, and later calls return that
       * same instance. The cast relies on PlayerInstanceFactory producing a Player.
       */
      @Override
      public Player getPlayer() {
         return (Player) playerProvider.get();
      }
   }

   /**
    * Per-playlist container created by PlaylistComponentFactory. Its cached bindings live as long
    * as this container, while player-wide bindings are read through playerComponent. Source
    * containers and ad playback containers read its fields, so every field they use must be
    * assigned before they are constructed.
    */
   public static final class PlaylistComponent implements PlaylistHandle {
      Provider playlistConfigProvider;
      Provider playlistOptionsProvider;
      Provider playlistStoreProvider;
      Provider playlistConfigServiceProvider;
      Provider playlistStateProvider;
      Provider trackSelectionStateProvider;
      Provider trackSelectionListenerProvider;
      Provider playbackEngineProvider;
      Provider playlistScopeProvider;
      Provider liveControllerProvider;
      Provider connectivityStateProvider;
      Provider liveConnectivityProvider;
      Provider liveEdgeProvider;
      Provider liveSourceProvider;
      Provider timeShiftProvider;
      Provider liveOffsetProvider;
      Provider playbackTimeProvider;
      Provider liveLatencyProvider;
      Provider seekProvider;
      Provider seekHandlerProvider;
      Provider audioTrackProvider;
      Provider videoQualityProvider;
      Provider subtitleTrackProvider;
      Provider loaderStateProvider;
      /**
       * A few fields hold concrete factory types instead of Provider. Each is only an input to a
       * wrapping provider factory during init, and none is wrapped in DoubleCheck.
       */
      BaseHttpFactory baseHttpFactory;
      Provider httpClientProvider;
      Provider httpRequestProvider;
      HttpHeaderFactory httpHeaderFactory;
      Provider httpHeaderProvider;
      UserAgentFactory userAgentFactory;
      Provider userAgentProvider;
      HttpCacheFactory httpCacheFactory;
      Provider httpCacheProvider;
      NetworkInfoFactory networkInfoFactory;
      Provider networkInfoProvider;
      Provider httpServiceProvider;
      Provider adHttpProvider;
      Provider adConfigProvider;
      Provider adConfigParserProvider;
      Provider adTagProvider;
      Provider adLoaderProvider;
      Provider adBreakLoaderProvider;
      Provider playbackComponentFactoryProvider;
      Provider adManagerProvider;
      Provider adEventsProvider;
      Provider videoLifecycleProvider;
      Provider playbackStallProvider;
      Provider castProvider;
      Provider bandwidthEstimatorProvider;
      Provider playbackConfigProvider;
      Provider seekBarProvider;
      Provider subtitleRendererProvider;
      Provider playerApiProvider;
      Provider sessionTrackerProvider;
      Provider timelineProvider;
      Provider playbackEventsProvider;
      Provider bufferConfigProvider;
      Provider liveConfigProvider;
      Provider liveStateProvider;
      Provider bufferProvider;
      Provider liveEventsProvider;
      Provider timelineConfigProvider;
      Provider timelineControllerProvider;
      Provider connectivityTrackerProvider;
      Provider adPlaybackConfigProvider;
      Provider adPlaybackProvider;
      Provider lifecycleScopeProvider;
      Provider connectivityListenerProvider;
      Provider qualityControllerProvider;
      Provider streamingStateProvider;
      Provider trackManagerProvider;
      Provider audioControllerProvider;
      Provider playbackPositionProvider;
      Provider playbackProgressProvider;
      Provider playbackOptionsProvider;
      Provider retryConfigProvider;
      Provider sourceDefaultsProvider;
      Provider playlistApiProvider;
      Provider adTimelineProvider;
      Provider adRequestProvider;
      Provider adStateProvider;
      Provider adBandwidthProvider;
      Provider adControllerProvider;
      LoaderQueueFactory loaderQueueFactory;
      Provider loaderQueueProvider;
      Provider adSchedulerProvider;
      Provider clientProvider;
      Provider adDownloaderProvider;
      Provider adPreloaderProvider;
      Provider adServiceProvider;
      Provider sourceOptionsProvider;
      Provider sourceLifecycleProvider;
      Provider sourceEventQueueProvider;
      Provider eventDispatcherProvider;
      private final PlaylistComponent self = this;
      /**
       * The parent container. Every init step reads player-wide providers through it, so the
       * constructor assigns it before anything else.
       */
      private final PlayerComponent playerComponent;

      /**
       * Returns the cached PlaylistApi. Its binding is assigned in initPlaylistRenderers, the last
       * init step, and depends on most other playlist bindings.
       */
      @Override
      public PlaylistApi playlistApi() {
         return (PlaylistApi) playlistApiProvider.get();
      }

      /**
       * Third init step. It builds the seek bar, player API, session tracking, timeline, playback
       * events, buffer, live state and events, timeline control, connectivity, ad playback,
       * quality, streaming, track, audio and progress bindings. It must run after
       * initPlaylistLoaders, because the player API needs the ad manager, cast, bandwidth
       * estimator and playback config assigned there.
       */
      private void initPlaylistServices(ClientModule clientModule, CoreModule coreModule, PlaylistConfig playlistConfig) {
         // The seek bar reads liveSourceProvider and the playlist store, both assigned in
         // initPlaylistCore.
         seekBarProvider = DoubleCheck.provider(SeekBarFactory.create(liveSourceProvider, playlistStoreProvider));
         // The subtitle renderer joins this playlist's state with the player-wide thumbnail
         // loader, subtitle and decoder bindings. All playlists of one player therefore share
         // those three instances.
         subtitleRendererProvider = DoubleCheck.provider(SubtitleRendererFactory.create(playerComponent.mainHandlerProvider, playlistStateProvider, playerComponent.thumbnailLoaderProvider,
               playerComponent.subtitleProvider, playerComponent.subtitleDecoderProvider));
         // The player API gathers playlist-level live, seek, track, ad, lifecycle, cast, bandwidth
         // and playback config bindings with the player-wide track selector and exoPlayer.
         // adPlaybackProvider below takes it as input, so this assignment must stay above that
         // line.
         playerApiProvider = DoubleCheck.provider(PlayerApiFactory.create(playlistStoreProvider, playerComponent.mainHandlerProvider, playerComponent.contextConfigProvider, liveSourceProvider,
               timeShiftProvider, liveOffsetProvider, seekHandlerProvider, audioTrackProvider, videoQualityProvider, subtitleTrackProvider, adManagerProvider, adEventsProvider,
               videoLifecycleProvider, castProvider, bandwidthEstimatorProvider, playbackConfigProvider, seekBarProvider, subtitleRendererProvider, playerComponent.subtitleProvider,
               playerComponent.trackSelectorProvider, playerComponent.exoPlayerProvider));
         // Session tracking uses the playlist scope and store plus the player's license key,
         // context config, settings, session scope and lifecycle. Settings and lifecycle come from
         // the player's last init step.
         sessionTrackerProvider = DoubleCheck.provider(SessionTrackerFactory.create(playlistScopeProvider, playlistStoreProvider, playerComponent.mainHandlerProvider, playerComponent.licenseKeyProvider,
               playerComponent.contextConfigProvider, playerComponent.settingsProvider, playerComponent.sessionScopeProvider, playerComponent.lifecycleProvider));
         timelineProvider = DoubleCheck.provider(TimelineFactory.create(playlistStoreProvider, playerComponent.exoPlayerProvider, playerComponent.mainHandlerProvider, playlistStateProvider));
         playbackEventsProvider = DoubleCheck.provider(PlaybackEventsFactory.create(playlistStoreProvider, playerComponent.mainHandlerProvider, playerComponent.exoPlayerProvider));
         // Buffer config is not wrapped in DoubleCheck. The same unwrapped provider goes to the
         // buffer binding and the timeline controller, so any caching is up to
         // BufferConfigFactory.
         bufferConfigProvider = BufferConfigFactory.create(coreModule);
         // The cast local and the liveConfigProvider field are one object, and the live state
         // binding receives the local.
         LiveConfigFactory liveConfigFactory = (LiveConfigFactory) (liveConfigProvider = LiveConfigFactory.create(coreModule));
         liveStateProvider = DoubleCheck.provider(LiveStateFactory.create(playlistScopeProvider, playlistStoreProvider, timeShiftProvider, liveConfigFactory));
         // The buffer needs liveStateProvider from the line above as well as the seek handler and
         // buffer config, so its position after both is required.
         bufferProvider = DoubleCheck.provider(BufferFactory.create(playlistScopeProvider, playlistStoreProvider, playerComponent.mainHandlerProvider, seekHandlerProvider, bufferConfigProvider, liveStateProvider));
         // Live events read liveStateProvider as well, alongside the playlist state and the
         // exoPlayer binding.
         liveEventsProvider = DoubleCheck.provider(LiveEventsFactory.create(playlistScopeProvider, playlistStoreProvider, playerComponent.mainHandlerProvider, playlistStateProvider,
               playerComponent.exoPlayerProvider, liveStateProvider));
         // Same pattern as the live config: the field and the cast local are one object, and the
         // timeline controller receives the local together with the playback engine, seek handler
         // and buffer config.
         TimelineConfigFactory timelineConfigFactory = (TimelineConfigFactory) (timelineConfigProvider = TimelineConfigFactory.create(coreModule));
         timelineControllerProvider = DoubleCheck.provider(TimelineControllerFactory.create(playlistStoreProvider, playlistConfigServiceProvider, playlistStateProvider, playerComponent.mainHandlerProvider,
               playbackEngineProvider, timelineConfigFactory, seekHandlerProvider, bufferConfigProvider));
         // The connectivity tracker pairs this playlist's state with the player-wide connectivity
         // monitor, so all playlists observe one monitor.
         connectivityTrackerProvider = DoubleCheck.provider(ConnectivityTrackerFactory.create(playlistStateProvider, playerComponent.connectivityMonitorProvider));
         // The field and the cast local are one object. The ad playback binding receives the
         // local, and initPlaylistRenderers later passes the field to the PlaylistApi.
         AdPlaybackConfigFactory adPlaybackConfigFactory = (AdPlaybackConfigFactory) (adPlaybackConfigProvider = AdPlaybackConfigFactory.create(coreModule));
         // Ad playback needs playerApiProvider, assigned earlier in this method, plus the player's
         // surface holder and ad queue.
         adPlaybackProvider = DoubleCheck.provider(AdPlaybackFactory.create(playerApiProvider, adPlaybackConfigFactory, playerComponent.surfaceHolderProvider, playerComponent.adQueueProvider, playlistScopeProvider));
         // The lifecycle scope combines the exoPlayer binding with the player's lifecycle
         // observer. The connectivity listener here and each source's manifest refresh and media
         // source bindings read it.
         lifecycleScopeProvider = DoubleCheck.provider(LifecycleScopeFactory.create(playerComponent.exoPlayerProvider, playerComponent.lifecycleObserverProvider));
         connectivityListenerProvider = DoubleCheck.provider(ConnectivityListenerFactory.create(playlistScopeProvider, playlistStoreProvider, playerComponent.drmCallbackProvider, lifecycleScopeProvider));
         qualityControllerProvider = DoubleCheck.provider(QualityControllerFactory.create(playlistScopeProvider, playlistStoreProvider, playerComponent.mainHandlerProvider, playlistStateProvider,
               playerComponent.exoPlayerProvider, playerComponent.drmSessionManagerProvider));
         streamingStateProvider = DoubleCheck.provider(StreamingStateFactory.create(playlistStoreProvider, playlistStateProvider, playerComponent.exoPlayerProvider));
         trackManagerProvider = DoubleCheck.provider(TrackManagerFactory.create(playlistScopeProvider, playlistStoreProvider, playlistStateProvider, playerComponent.mainHandlerProvider, playerComponent.exoPlayerProvider));
         audioControllerProvider = DoubleCheck.provider(AudioControllerFactory.create(playlistStoreProvider, playlistScopeProvider, audioTrackProvider));
         // The position is derived from playback time and the store. Progress on the next line
         // needs it, so the two lines must keep this order.
         playbackPositionProvider = DoubleCheck.provider(PlaybackPositionFactory.create(playbackTimeProvider, playlistStoreProvider));
         playbackProgressProvider = DoubleCheck.provider(PlaybackProgressFactory.create(playlistStoreProvider, playlistStateProvider, playlistScopeProvider, playbackTimeProvider, liveControllerProvider,
               liveSourceProvider, playbackPositionProvider));
         // Not wrapped in DoubleCheck, and read only by the PlaylistApi in initPlaylistRenderers.
         playbackOptionsProvider = PlaybackOptionsFactory.create(coreModule);
      }

      /**
       * Each call returns a new SourceComponentFactory tied to this playlist and its player.
       * Sources built through it share this playlist's store, scope, HTTP service, event
       * dispatcher, source lifecycle, time shift and ad manager.
       */
      @Override
      public SourceScope.SourceScopeFactory createSourceScopeFactory() {
         return new SourceComponentFactory(playerComponent, self);
      }

      /**
       * Returns the cached config service assigned in initPlaylistCore. The playlist state,
       * timeline controller and PlaylistApi read the same instance.
       */
      @Override
      public PlaylistConfigService playlistConfigService() {
         return (PlaylistConfigService) playlistConfigServiceProvider.get();
      }

      /**
       * First init step. It builds config, options, the playlist store, config service, state,
       * track selection, the playback engine, the scope, live, time, seek and track bindings, and
       * the base HTTP factory. Every later step reads these fields.
       */
      private void initPlaylistCore(ClientModule clientModule, CoreModule coreModule, PlaylistConfig playlistConfig) {
         // The cast local and the field are one object. Options receive the local and the config
         // service receives the field, so both see the same PlaylistConfig.
         InstanceFactory playlistConfigFactory = (InstanceFactory) (playlistConfigProvider = InstanceFactory.create(playlistConfig));
         // Options combine the player config with this playlist's config. The playlist store is
         // then derived from the player-wide store plus those options.
         playlistOptionsProvider = DoubleCheck.provider(PlaylistOptionsFactory.create(playerComponent.configProvider, playlistConfigFactory));
         playlistStoreProvider = DoubleCheck.provider(PlaylistStoreFactory.create(playerComponent.playerStoreProvider, playlistOptionsProvider));
         playlistConfigServiceProvider = DoubleCheck.provider(PlaylistConfigServiceFactory.create(playerComponent.mainHandlerProvider, playlistStoreProvider, playlistConfigProvider, playerComponent.configProvider));
         // Playlist state depends on the store and config service above, and is read by most
         // bindings below as well as by source containers.
         playlistStateProvider = DoubleCheck.provider(PlaylistStateFactory.create(playlistStoreProvider, playlistConfigServiceProvider));
         trackSelectionStateProvider = DoubleCheck.provider(TrackSelectionStateFactory.create(playerComponent.playerStoreProvider, playlistStateProvider));
         trackSelectionListenerProvider = DoubleCheck.provider(TrackSelectionListenerFactory.create(playlistStateProvider));
         // The playback engine combines player-wide track selection, exoPlayer and storage with
         // this playlist's state and track selection bindings. It therefore needs the two track
         // selection lines just above.
         playbackEngineProvider = DoubleCheck.provider(PlaybackEngineFactory.create(playerComponent.mainHandlerProvider, playerComponent.configProvider, playlistStateProvider, playerComponent.trackSelectorProvider,
               trackSelectionStateProvider, playerComponent.trackSelectorParamsProvider, trackSelectionListenerProvider, playerComponent.exoPlayerProvider, playerComponent.storageProvider));
         // The playlist scope is derived from the player's scopedProvider. Most playlist bindings
         // that take a scope use this one, and each source's coroutine scope is derived from it.
         playlistScopeProvider = DoubleCheck.provider(PlaylistScopeFactory.create(playerComponent.scopedProvider));
         liveControllerProvider = DoubleCheck.provider(LiveControllerFactory.create(playlistStoreProvider, playerComponent.exoPlayerProvider, playerComponent.lifecycleProvider, playlistScopeProvider,
               playerComponent.configProvider, playlistStateProvider));
         // Connectivity state is assigned inline from the playlist state and becomes the only
         // input of live connectivity.
         liveConnectivityProvider = DoubleCheck.provider(LiveConnectivityFactory.create(connectivityStateProvider = DoubleCheck.provider(ConnectivityStateFactory.create(playlistStateProvider))));
         liveEdgeProvider = DoubleCheck.provider(LiveEdgeFactory.create(playerComponent.exoPlayerProvider));
         // The live source needs the live controller, live connectivity and live edge from the
         // three lines above. Playback time, the seek handler, the ad scheduler and the ad
         // preloader later read it.
         liveSourceProvider = DoubleCheck.provider(LiveSourceFactory.create(playlistScopeProvider, playlistStoreProvider, playerComponent.mainHandlerProvider, playerComponent.contextConfigProvider,
               playerComponent.exoPlayerProvider, liveControllerProvider, liveConnectivityProvider, liveEdgeProvider, playlistStateProvider));
         timeShiftProvider = DoubleCheck.provider(TimeShiftFactory.create(playlistStoreProvider, playlistStateProvider, playerComponent.exoPlayerProvider));
         liveOffsetProvider = DoubleCheck.provider(LiveOffsetFactory.create(playlistScopeProvider, playlistStoreProvider, playerComponent.configProvider, playerComponent.mainHandlerProvider));
         // Playback time needs liveSourceProvider from a few lines above. Seek on the following
         // line reads it, so the order is fixed.
         playbackTimeProvider = DoubleCheck.provider(PlaybackTimeFactory.create(playlistStoreProvider, playlistStateProvider, liveSourceProvider));
         liveLatencyProvider = DoubleCheck.provider(LiveLatencyFactory.create(playlistStoreProvider));
         // Innermost first: seekProvider is built from the scope, store, context config,
         // exoPlayer, state, playback time and live latency. The seek handler then combines it
         // with the live source. The buffer, timeline controller, player API and ad timeline all
         // read seekHandlerProvider.
         seekHandlerProvider = DoubleCheck.provider(SeekHandlerFactory.create(seekProvider = DoubleCheck.provider(SeekFactory.create(playlistScopeProvider, playlistStoreProvider,
               playerComponent.mainHandlerProvider, playerComponent.contextConfigProvider, playerComponent.exoPlayerProvider, playlistStateProvider, playbackTimeProvider, liveLatencyProvider)),
               liveSourceProvider));
         // Audio track, video quality and subtitle track bindings mix this playlist's store or
         // state with player-wide exoPlayer and track selector bindings. The player API later
         // receives all three.
         audioTrackProvider = DoubleCheck.provider(AudioTrackFactory.create(playlistStoreProvider, playerComponent.mainHandlerProvider, playerComponent.exoPlayerProvider));
         videoQualityProvider = DoubleCheck.provider(VideoQualityFactory.create(playerComponent.mainHandlerProvider, playerComponent.appLifecycleProvider, playlistStateProvider,
               playerComponent.contextConfigProvider, playerComponent.exoPlayerProvider, playerComponent.trackSelectorProvider));
         subtitleTrackProvider = DoubleCheck.provider(SubtitleTrackFactory.create(playerComponent.mainHandlerProvider, playlistStateProvider, playerComponent.contextConfigProvider,
               playerComponent.exoPlayerProvider, playerComponent.trackSelectorProvider));
         // Cached loader state with no inputs, shared by ad break loading, the ad manager, ad
         // state, the loader queue, the ad scheduler and every ad overlay of this playlist.
         loaderStateProvider = DoubleCheck.provider(LoaderStateFactory.create());
         // A plain factory, not a Provider. initPlaylistLoaders wraps it as the HTTP client
         // provider, so it must be assigned in this first step.
         baseHttpFactory = BaseHttpFactory.create();
      }

      /**
       * Second init step. It builds the HTTP stack, ad configuration, tag parsing and loading, the
       * ad manager and its session factory, ad events, video lifecycle, stall detection, cast,
       * bandwidth estimation and playback config.
       */
      private void initPlaylistLoaders(ClientModule clientModule, CoreModule coreModule, PlaylistConfig playlistConfig) {
         // The client provider is not cached. Only the request binding on the next line, built
         // from it, is wrapped in DoubleCheck.
         httpClientProvider = HttpClientFactory.create(baseHttpFactory);
         // Request headers and request timeout come from inline factories that keep no field, so
         // nothing else in this class can reach them.
         httpRequestProvider = DoubleCheck.provider(HttpRequestFactory.create(RequestHeadersFactory.create(), httpClientProvider, RequestTimeoutFactory.create()));
         // Header, user agent, cache and network info each pass through a provider wrapper without
         // DoubleCheck. The concrete factories stay in fields, and the user agent and network info
         // factories draw on player config and context.
         httpHeaderProvider = HttpHeaderProviderFactory.create(httpHeaderFactory = HttpHeaderFactory.create());
         userAgentProvider = UserAgentProviderFactory.create(userAgentFactory = UserAgentFactory.create(playerComponent.configProvider));
         httpCacheProvider = HttpCacheProviderFactory.create(httpCacheFactory = HttpCacheFactory.create());
         networkInfoProvider = NetworkInfoProviderFactory.create(networkInfoFactory = NetworkInfoFactory.create(playerComponent.contextProvider));
         // httpServiceProvider is assigned inside the ad HTTP create call, but it is also read by
         // the ad downloader in initPlaylistRenderers and by each source's manifest HTTP binding.
         // The ad and manifest paths therefore share one HTTP service per playlist.
         adHttpProvider = DoubleCheck.provider(AdHttpFactory.create(httpServiceProvider = DoubleCheck.provider(HttpServiceFactory.create(playerComponent.contextProvider,
               playerComponent.bandwidthProvider, httpRequestProvider, httpHeaderProvider, userAgentProvider, httpCacheProvider, networkInfoProvider)), playerComponent.mainHandlerProvider));
         // Innermost first: ad config is derived from the player config, the parser from that
         // config, and the ad tag from the parser. adConfigProvider and adConfigParserProvider
         // keep their own fields even though only this chain reads them here.
         adTagProvider = DoubleCheck.provider(AdTagFactory.create(adConfigParserProvider = DoubleCheck.provider(AdConfigParserFactory.create(adConfigProvider = DoubleCheck.provider(AdConfigFactory.create(playerComponent.configProvider))))));
         // The ad loader combines ad HTTP and the ad tag. Ad break loading uses it next, and the
         // ad request binding in initPlaylistRenderers reads all three again.
         adLoaderProvider = DoubleCheck.provider(AdLoaderFactory.create(adHttpProvider, adTagProvider));
         adBreakLoaderProvider = DoubleCheck.provider(AdBreakLoaderFactory.create(playlistScopeProvider, adLoaderProvider, loaderStateProvider));
         // Each get() hands out a new factory for the ad scope.
         playbackComponentFactoryProvider = new Provider() {
            @Override
            public SessionScopeApi.SessionScopeFactory get() {
               // Every PlaybackComponentFactory built here creates a new PlaybackComponent per
               // createScopeApi call. Each such container reads adServiceProvider and other fields
               // that initPlaylistRenderers assigns last, so it relies on this container's
               // constructor having finished before the ad manager asks for one.
               return new PlaybackComponentFactory(playerComponent, self);
            }
         };
         // The ad manager receives the session factory provider, the player-wide controller and
         // the StoreModule-based store binding rather than the playlist store. Ad events on the
         // next line and each source's ad tracking config read it.
         adManagerProvider = DoubleCheck.provider(AdManagerFactory.create(playerComponent.mainHandlerProvider, playerComponent.configProvider, playerComponent.controllerProvider, loaderStateProvider,
               adBreakLoaderProvider, playbackComponentFactoryProvider, playerComponent.storeProvider));
         adEventsProvider = DoubleCheck.provider(AdEventsFactory.create(playlistScopeProvider, playlistStoreProvider, adManagerProvider));
         // Video lifecycle combines the player's DRM session manager with the player lifecycle
         // binding only, so it carries no playlist-specific inputs.
         videoLifecycleProvider = DoubleCheck.provider(VideoLifecycleFactory.create(playerComponent.drmSessionManagerProvider, playerComponent.lifecycleProvider));
         // Stall detection joins the playlist scope and state with exoPlayer, the main handler and
         // the live edge assigned in initPlaylistCore.
         playbackStallProvider = DoubleCheck.provider(PlaybackStallFactory.create(playlistScopeProvider, playerComponent.exoPlayerProvider, playerComponent.mainHandlerProvider, playlistStateProvider, liveEdgeProvider));
         // Cast needs playbackStallProvider from the line above plus player-wide storage module
         // and storage access.
         castProvider = DoubleCheck.provider(CastFactory.create(playlistStateProvider, playerComponent.storageModuleProvider, playerComponent.exoPlayerProvider, playbackStallProvider, playerComponent.storageAccessProvider));
         // The bandwidth estimator mixes playlist store and state with the player's config,
         // storage access, bandwidth meter, exoPlayer config and playback surface.
         bandwidthEstimatorProvider = DoubleCheck.provider(BandwidthEstimatorFactory.create(playerComponent.configProvider, playlistStoreProvider, playerComponent.storageAccessProvider, playlistStateProvider,
               playerComponent.bandwidthMeterProvider, playerComponent.exoPlayerConfigProvider, playerComponent.surfaceProvider));
         playbackConfigProvider = DoubleCheck.provider(PlaybackConfigFactory.create(playlistStoreProvider, playerComponent.surfaceProvider, playerComponent.exoPlayerProvider, playerComponent.mainHandlerProvider,
               playerComponent.exoPlayerConfigProvider, playlistScopeProvider));
      }

      /**
       * Stores the parent first, since every init step reads playerComponent. It then runs core,
       * loaders, services and renderers in that order, each reading fields set by the steps before
       * it. Reordering them would let a create call capture a null.
       */
      public PlaylistComponent(PlayerComponent playerComponent, ClientModule clientModule, CoreModule coreModule, PlaylistConfig playlistConfig) {
         this.playerComponent = playerComponent;
         initPlaylistCore(clientModule, coreModule, playlistConfig);
         initPlaylistLoaders(clientModule, coreModule, playlistConfig);
         initPlaylistServices(clientModule, coreModule, playlistConfig);
         initPlaylistRenderers(clientModule, coreModule, playlistConfig);
      }

      /**
       * Last init step. It builds retry and source defaults, the PlaylistApi, ad timeline,
       * request, state, bandwidth, control, loader queue, scheduling, downloading, preloading and
       * service bindings. It also builds the source options, source lifecycle and event dispatch
       * bindings that source containers read.
       */
      private void initPlaylistRenderers(ClientModule clientModule, CoreModule coreModule, PlaylistConfig playlistConfig) {
         retryConfigProvider = RetryConfigFactory.create(coreModule);
         SourceDefaultsFactory sourceDefaultsFactory;
         // The local and the field hold the same SourceDefaultsFactory, and the PlaylistApi
         // receives the local. Neither retry config nor source defaults is cached.
         sourceDefaultsProvider = sourceDefaultsFactory = SourceDefaultsFactory.create(coreModule);
         // PlaylistApi takes 28 providers from all four init steps, so it must be built after the
         // services step. Several inputs, such as the session tracker and timeline, are read
         // nowhere else in this class.
         playlistApiProvider = DoubleCheck.provider(PlaylistApiFactory.create(playlistConfigProvider, playlistStoreProvider, playerComponent.mainHandlerProvider, playlistConfigServiceProvider,
               playlistStateProvider, playbackEngineProvider, playerApiProvider, sessionTrackerProvider, timelineProvider, playbackEventsProvider, bufferProvider, liveEventsProvider,
               timelineControllerProvider, connectivityTrackerProvider, adPlaybackProvider, connectivityListenerProvider, qualityControllerProvider, streamingStateProvider,
               trackManagerProvider, audioControllerProvider, liveStateProvider, playbackProgressProvider, playerComponent.surfaceHolderProvider, timelineConfigProvider,
               adPlaybackConfigProvider, playbackOptionsProvider, retryConfigProvider, sourceDefaultsFactory));
         // The ad timeline joins the store, main handler, time shift and seek handler with clock
         // and duration bindings from inline factories that keep no field.
         adTimelineProvider = DoubleCheck.provider(AdTimelineFactory.create(playlistStoreProvider, playerComponent.mainHandlerProvider, timeShiftProvider, seekHandlerProvider,
               AdClockFactory.create(), AdDurationFactory.create()));
         // The ad request reuses the ad HTTP, ad tag and ad loader bindings built in
         // initPlaylistLoaders.
         adRequestProvider = DoubleCheck.provider(AdRequestFactory.create(adHttpProvider, adTagProvider, adLoaderProvider));
         // Ad state combines loader state and the main handler. Ad bandwidth on the next line and
         // the ad preloader further down read it.
         adStateProvider = DoubleCheck.provider(AdStateFactory.create(loaderStateProvider, playerComponent.mainHandlerProvider));
         adBandwidthProvider = DoubleCheck.provider(AdBandwidthFactory.create(adStateProvider, playerComponent.bandwidthProvider, playerComponent.configProvider));
         adControllerProvider = DoubleCheck.provider(AdControllerFactory.create(playerComponent.controllerProvider));
         // The loader queue factory combines loader state, the ad controller from the line above,
         // the main handler and the playlist scope. Its provider wrapper is not cached.
         loaderQueueProvider = LoaderQueueProviderFactory.create(loaderQueueFactory = LoaderQueueFactory.create(loaderStateProvider, adControllerProvider, playerComponent.mainHandlerProvider, playlistScopeProvider));
         // The ad scheduler gathers live source, ad timeline, ad request, loader state, config, ad
         // bandwidth and the loader queue, so it must follow all of them.
         adSchedulerProvider = DoubleCheck.provider(AdSchedulerFactory.create(playlistScopeProvider, liveSourceProvider, playerComponent.mainHandlerProvider, adTimelineProvider, playlistStoreProvider,
               adRequestProvider, loaderStateProvider, playerComponent.configProvider, adBandwidthProvider, loaderQueueProvider));
         // The client binding comes from the ClientModule created per playlist and is not cached.
         clientProvider = ClientFactory.create(clientModule);
         // The ad downloader reuses the playlist-wide httpServiceProvider assigned in
         // initPlaylistLoaders.
         adDownloaderProvider = DoubleCheck.provider(AdDownloaderFactory.create(httpServiceProvider, playerComponent.mainHandlerProvider));
         adPreloaderProvider = DoubleCheck.provider(AdPreloaderFactory.create(playlistScopeProvider, liveSourceProvider, playerComponent.mainHandlerProvider, adDownloaderProvider,
               playerComponent.configProvider, adStateProvider));
         // The ad service combines scheduler, client and preloader. Each ad playback container
         // reads it for its ad player, controller and bundle.
         adServiceProvider = DoubleCheck.provider(AdServiceFactory.create(playerComponent.mainHandlerProvider, adSchedulerProvider, clientProvider, adPreloaderProvider));
         // Source options, source lifecycle and the event dispatcher are read by source containers
         // rather than by this class. A source container built before this point would capture
         // nulls.
         sourceOptionsProvider = SourceOptionsFactory.create(coreModule);
         sourceLifecycleProvider = DoubleCheck.provider(SourceLifecycleFactory.create());
         // The source event queue is assigned inline as the only input of the event dispatcher
         // that each source loader reads.
         eventDispatcherProvider = DoubleCheck.provider(EventDispatcherFactory.create(sourceEventQueueProvider = DoubleCheck.provider(SourceEventQueueFactory.create())));
      }
   }

   /**
    * Per-source container built by SourceComponentFactory. It combines its own cached bindings
    * with playlist-wide and player-wide providers read through the two parent fields. Every source
    * of one playlist shares the playlist's store, scope and HTTP service, and gets its own state
    * slice, scope, tracks and loaders.
    */
   public static final class SourceComponent implements SourceScope {
      Provider sourceIdProvider;
      Provider sourceStateSliceProvider;
      Provider sourceStoreProvider;
      Provider sourceScopeProvider;
      Provider changeListenerProvider;
      Provider sourceChangeNotifierProvider;
      Provider liveSourceStateProvider;
      Provider sourcePlaybackProvider;
      Provider sourceConfigProvider;
      Provider trackParserProvider;
      Provider sourceStorageProvider;
      Provider videoTrackProvider;
      Provider trackFilterProvider;
      Provider audioTrackSelectorProvider;
      Provider textTrackProvider;
      Provider cueParserProvider;
      Provider cueTrackProvider;
      Provider trackListProvider;
      Provider manifestParserProvider;
      Provider manifestLoaderProvider;
      Provider manifestRefreshProvider;
      Provider trackMetadataProvider;
      Provider mediaSourceProvider;
      Provider sourceEventFilterProvider;
      Provider sourceEventHandlerProvider;
      Provider exclusionPolicyProvider;
      Provider baseUrlExclusionProvider;
      Provider exclusionHandlerProvider;
      Provider retryHandlerProvider;
      Provider callbackConfigProvider;
      Provider callbackHandlerProvider;
      Provider sourceLoaderProvider;
      Provider videoSelectionConfigProvider;
      Provider audioSelectionConfigProvider;
      Provider qualitySelectionConfigProvider;
      Provider selectionConfigProvider;
      Provider manifestHttpProvider;
      Provider liveConfigProvider;
      Provider manifestLoaderConfigProvider;
      Provider manifestClockProvider;
      Provider manifestTimingProvider;
      Provider trackStateProvider;
      Provider drmConfigProvider;
      Provider manifestSourceProvider;
      Provider videoStateProvider;
      Provider qualityStateProvider;
      Provider videoQualitySelectorProvider;
      Provider preloadLifecycleProvider;
      Provider preloadPolicyProvider;
      Provider preloadSchedulerProvider;
      Provider preloadControllerProvider;
      Provider liveWindowProvider;
      Provider metadataStateProvider;
      Provider streamingSourceProvider;
      Provider connectivitySourceProvider;
      Provider connectivityObserverProvider;
      Provider trackEventsProvider;
      Provider trackSyncProvider;
      Provider videoTrackSelectorProvider;
      Provider audioStateProvider;
      Provider audioSelectorProvider;
      Provider audioEventsProvider;
      Provider cueStateProvider;
      Provider cueEventsProvider;
      Provider cueSelectorProvider;
      Provider textEventsProvider;
      Provider trackChangeProvider;
      Provider trackControllerProvider;
      Provider adTrackingConfigProvider;
      Provider adTrackerProvider;
      Provider bandwidthStateProvider;
      Provider metadataControllerProvider;
      Provider sourceApiProvider;
      private final SourceComponent self = this;
      private final PlayerComponent playerComponent;
      private final PlaylistComponent playlistComponent;

      /**
       * Returns the cached SourceApi assigned at the end of initSourceRenderers. The first call is
       * the first time its 36 inputs are requested through it.
       */
      @Override
      public SourceApi getSourceApi() {
         return (SourceApi) sourceApiProvider.get();
      }

      /**
       * First init step. It builds the source id, state slice and store, scope, change notifier,
       * live and playback state, track parsing and lists, manifest loading and refresh, media
       * source and event handling.
       */
      private void initSourceCore(String sourceId, ChangeListener changeListener, SourceLiveConfig liveConfig, SourceConfig sourceConfig) {
         // The source id is assigned inline and feeds the state slice. The source store is then
         // derived from the playlist store plus that slice.
         sourceStateSliceProvider = DoubleCheck.provider(SourceStateSliceFactory.create(sourceIdProvider = InstanceFactory.create(sourceId)));
         sourceStoreProvider = DoubleCheck.provider(SourceStoreFactory.create(playlistComponent.playlistStoreProvider, sourceStateSliceProvider));
         // The source scope is derived from the playlist scope. Most source bindings that take a
         // scope use this one.
         sourceScopeProvider = DoubleCheck.provider(SourceCoroutineScopeFactory.create(playlistComponent.playlistScopeProvider));
         // The change listener is assigned inline. The notifier joins it with the main handler,
         // and most source bindings below take this notifier.
         sourceChangeNotifierProvider = DoubleCheck.provider(SourceChangeNotifierFactory.create(changeListenerProvider = InstanceFactory.create(changeListener), playerComponent.mainHandlerProvider));
         liveSourceStateProvider = DoubleCheck.provider(LiveSourceStateFactory.create(sourceScopeProvider, sourceStoreProvider, sourceChangeNotifierProvider));
         sourcePlaybackProvider = DoubleCheck.provider(SourcePlaybackFactory.create(sourceIdProvider, sourceChangeNotifierProvider, sourceStoreProvider, playlistComponent.playlistStateProvider));
         sourceConfigProvider = InstanceFactory.create(sourceConfig);
         trackParserProvider = DoubleCheck.provider(TrackParserFactory.create(playerComponent.contextConfigProvider));
         // Source storage pairs the player-wide storage with this source's change notifier. Video
         // and text tracks, exclusion, retry and manifest timing read it.
         sourceStorageProvider = DoubleCheck.provider(SourceStorageFactory.create(playerComponent.storageProvider, sourceChangeNotifierProvider));
         // Video and text tracks each combine source config, the track parser and source storage,
         // so all three must be assigned first.
         videoTrackProvider = DoubleCheck.provider(VideoTrackFactory.create(sourceConfigProvider, trackParserProvider, sourceStorageProvider));
         trackFilterProvider = DoubleCheck.provider(TrackFilterFactory.create());
         audioTrackSelectorProvider = DoubleCheck.provider(AudioTrackSelectorFactory.create(playerComponent.configProvider, sourceConfigProvider, trackFilterProvider));
         textTrackProvider = DoubleCheck.provider(TextTrackFactory.create(sourceConfigProvider, trackParserProvider, sourceStorageProvider));
         cueParserProvider = DoubleCheck.provider(CueParserFactory.create());
         // Cue tracks need the text track and the cue parser from the lines above. The track list
         // then joins video, audio and cue tracks.
         cueTrackProvider = DoubleCheck.provider(CueTrackFactory.create(sourceConfigProvider, textTrackProvider, sourceStorageProvider, cueParserProvider));
         trackListProvider = DoubleCheck.provider(TrackListFactory.create(sourceIdProvider, sourceStoreProvider, videoTrackProvider, audioTrackSelectorProvider, cueTrackProvider, sourceChangeNotifierProvider));
         manifestParserProvider = DoubleCheck.provider(ManifestParserFactory.create(playerComponent.contextConfigProvider));
         // The manifest loader uses the parser on the line above. Manifest refresh then combines
         // the loader with the source scope, exoPlayer, notifier and the playlist's lifecycle
         // scope.
         manifestLoaderProvider = DoubleCheck.provider(ManifestLoaderFactory.create(sourceIdProvider, sourceStoreProvider, manifestParserProvider));
         manifestRefreshProvider = DoubleCheck.provider(ManifestRefreshFactory.create(sourceIdProvider, sourceStoreProvider, sourceScopeProvider, manifestLoaderProvider, playerComponent.exoPlayerProvider,
               sourceChangeNotifierProvider, playlistComponent.lifecycleScopeProvider));
         trackMetadataProvider = DoubleCheck.provider(TrackMetadataFactory.create(sourceIdProvider, sourceStoreProvider, cueParserProvider));
         // The media source gathers source playback, track list, manifest refresh and track
         // metadata. The manifest source in initSourceLoaders reads this field, so it must be
         // assigned in this step.
         mediaSourceProvider = DoubleCheck.provider(StreamingMediaSourceFactory.create(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, playerComponent.exoPlayerProvider, sourcePlaybackProvider,
               trackListProvider, manifestRefreshProvider, trackMetadataProvider, playerComponent.trackSelectorProvider, sourceChangeNotifierProvider, playlistComponent.lifecycleScopeProvider));
         sourceEventFilterProvider = DoubleCheck.provider(SourceEventFilterFactory.create());
         // The event handler pairs the player-wide dispatcher with this source's scope. Exclusion
         // and retry handling read it in the next step.
         sourceEventHandlerProvider = DoubleCheck.provider(SourceEventHandlerFactory.create(playerComponent.dispatcherProvider, sourceScopeProvider));
      }

      /**
       * Stores both parents before any init step, since all three steps read them. It then runs
       * core, loaders and renderers in order, each reading fields assigned by earlier steps.
       */
      public SourceComponent(PlayerComponent playerComponent, PlaylistComponent playlistComponent, String sourceId, ChangeListener changeListener, SourceLiveConfig liveConfig,
            SourceConfig sourceConfig) {
         this.playerComponent = playerComponent;
         this.playlistComponent = playlistComponent;
         initSourceCore(sourceId, changeListener, liveConfig, sourceConfig);
         initSourceLoaders(sourceId, changeListener, liveConfig, sourceConfig);
         initSourceRenderers(sourceId, changeListener, liveConfig, sourceConfig);
      }

      /**
       * Second init step. It builds exclusion and retry handling, callbacks, the source loader,
       * selection configs, manifest HTTP and timing, track state, DRM config, the manifest source,
       * video and quality state, and preload scheduling.
       */
      private void initSourceLoaders(String sourceId, ChangeListener changeListener, SourceLiveConfig liveConfig, SourceConfig sourceConfig) {
         // The exclusion policy is assigned inline as the only input of the base URL exclusion
         // list. Exclusion handling then adds the event handler and source storage.
         baseUrlExclusionProvider = DoubleCheck.provider(BaseUrlExclusionListFactory.create(exclusionPolicyProvider = DoubleCheck.provider(ExclusionPolicyFactory.create())));
         exclusionHandlerProvider = DoubleCheck.provider(ExclusionHandlerFactory.create(sourceEventHandlerProvider, baseUrlExclusionProvider, sourceStorageProvider));
         // Retry handling reads the playlist's source lifecycle and the player's app lifecycle.
         // Both parents must have finished construction before this source is built.
         retryHandlerProvider = DoubleCheck.provider(RetryHandlerFactory.create(sourceScopeProvider, sourceEventHandlerProvider, sourceStorageProvider, playlistComponent.sourceLifecycleProvider,
               playerComponent.appLifecycleProvider));
         // The callback config is assigned inline and kept in a field, because the manifest loader
         // config below reads it as well as the callback handler.
         callbackHandlerProvider = DoubleCheck.provider(CallbackHandlerFactory.create(callbackConfigProvider = DoubleCheck.provider(CallbackConfigFactory.create())));
         // The source loader gathers 16 providers, including the playlist's event dispatcher,
         // source lifecycle and time shift, so it depends on initPlaylistRenderers having run.
         sourceLoaderProvider = DoubleCheck.provider(SourceLoaderFactory.create(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, sourceChangeNotifierProvider, sourceConfigProvider,
               playerComponent.configProvider, playerComponent.exoPlayerProvider, playerComponent.appLifecycleProvider, sourceStorageProvider, sourceEventFilterProvider, exclusionHandlerProvider,
               retryHandlerProvider, playlistComponent.eventDispatcherProvider, playlistComponent.sourceLifecycleProvider, callbackHandlerProvider, playlistComponent.timeShiftProvider));
         videoSelectionConfigProvider = DoubleCheck.provider(VideoSelectionConfigFactory.create());
         audioSelectionConfigProvider = DoubleCheck.provider(AudioSelectionConfigFactory.create());
         qualitySelectionConfigProvider = DoubleCheck.provider(QualitySelectionConfigFactory.create());
         // The combined selection config takes the three separate configs above. Quality state,
         // video quality selection and preloading also read the individual ones.
         selectionConfigProvider = DoubleCheck.provider(SelectionConfigFactory.create(videoSelectionConfigProvider, audioSelectionConfigProvider, qualitySelectionConfigProvider));
         // Manifest HTTP reuses the playlist-wide httpServiceProvider, so manifest requests for
         // every source share the HTTP service used by ad loading.
         manifestHttpProvider = DoubleCheck.provider(ManifestHttpFactory.create(playerComponent.contextProvider, playerComponent.configProvider, playlistComponent.httpServiceProvider));
         // The cast local and the liveConfigProvider field are one object. The manifest loader
         // config receives the local, and the SourceApi later receives the field.
         InstanceFactory liveConfigFactory = (InstanceFactory) (liveConfigProvider = InstanceFactory.create(liveConfig));
         manifestLoaderConfigProvider = DoubleCheck.provider(ManifestLoaderConfigFactory.create(playerComponent.contextConfigProvider, liveConfigFactory, playerComponent.listenerProvider,
               manifestParserProvider, callbackConfigProvider, sourceChangeNotifierProvider));
         manifestClockProvider = DoubleCheck.provider(ManifestClockFactory.create());
         manifestTimingProvider = DoubleCheck.provider(ManifestTimingFactory.create(sourceStorageProvider, playerComponent.exoPlayerProvider, manifestClockProvider));
         trackStateProvider = DoubleCheck.provider(TrackStateFactory.create(sourceIdProvider, sourceStoreProvider, sourceChangeNotifierProvider));
         drmConfigProvider = DoubleCheck.provider(DrmConfigFactory.create(playerComponent.configProvider));
         // The manifest source gathers the media source from initSourceCore with manifest HTTP,
         // loader config, timing, track state and DRM config. A stream format factory is also
         // created inline without a field.
         manifestSourceProvider = DoubleCheck.provider(ManifestSourceFactory.create(sourceIdProvider, playerComponent.configProvider, playerComponent.looperProvider, playlistComponent.playlistStateProvider,
               mediaSourceProvider, manifestHttpProvider, manifestLoaderConfigProvider, manifestTimingProvider, trackStateProvider, drmConfigProvider, StreamFormatFactory.create(),
               sourceStoreProvider, playerComponent.exoPlayerProvider));
         videoStateProvider = DoubleCheck.provider(VideoStateFactory.create(sourceScopeProvider, sourceStoreProvider, sourceChangeNotifierProvider));
         qualityStateProvider = DoubleCheck.provider(QualityStateFactory.create(sourceScopeProvider, sourceIdProvider, sourceStoreProvider, sourceChangeNotifierProvider, playerComponent.exoPlayerProvider,
               qualitySelectionConfigProvider));
         // Video quality selection reads the video selection config from earlier in this step,
         // while quality state uses the quality selection config.
         videoQualitySelectorProvider = DoubleCheck.provider(VideoQualitySelectorFactory.create(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, sourceChangeNotifierProvider,
               playerComponent.exoPlayerProvider, videoSelectionConfigProvider));
         preloadLifecycleProvider = DoubleCheck.provider(PreloadLifecycleFactory.create(playlistComponent.sourceLifecycleProvider));
         preloadPolicyProvider = DoubleCheck.provider(PreloadPolicyFactory.create());
         // Preload scheduling combines the preload lifecycle, derived from the playlist's source
         // lifecycle, with a policy that has no inputs.
         preloadSchedulerProvider = DoubleCheck.provider(PreloadSchedulerFactory.create(preloadLifecycleProvider, preloadPolicyProvider));
      }

      /**
       * Last init step. It builds preload control, live window, metadata, streaming, connectivity,
       * track, audio, cue, text, ad tracking, bandwidth and metadata control bindings, then the
       * SourceApi that gathers them.
       */
      private void initSourceRenderers(String sourceId, ChangeListener changeListener, SourceLiveConfig liveConfig, SourceConfig sourceConfig) {
         // Preload control needs the audio selection config and preload scheduler from
         // initSourceLoaders, so this step must follow that one.
         preloadControllerProvider = DoubleCheck.provider(PreloadControllerFactory.create(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, sourceChangeNotifierProvider,
               playerComponent.exoPlayerProvider, audioSelectionConfigProvider, preloadSchedulerProvider, sourceStorageProvider));
         liveWindowProvider = DoubleCheck.provider(LiveWindowFactory.create(sourceIdProvider, sourceStoreProvider, sourceChangeNotifierProvider, playerComponent.exoPlayerProvider));
         metadataStateProvider = DoubleCheck.provider(MetadataStateFactory.create(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, sourceChangeNotifierProvider));
         // The streaming source reads playlist-wide store and state plus the player-wide metadata
         // binding, so metadata is shared across every source of the player.
         streamingSourceProvider = DoubleCheck.provider(StreamingSourceFactory.create(sourceIdProvider, playerComponent.configProvider, playlistComponent.playlistStoreProvider,
               playlistComponent.playlistStateProvider, sourceConfigProvider, playerComponent.metadataProvider, sourceChangeNotifierProvider));
         connectivitySourceProvider = DoubleCheck.provider(ConnectivitySourceFactory.create(sourceIdProvider, sourceStoreProvider, playerComponent.drmCallbackProvider));
         // The connectivity observer needs the connectivity source from the line above, which
         // itself uses the player's DRM callback.
         connectivityObserverProvider = DoubleCheck.provider(ConnectivityObserverFactory.create(sourceStoreProvider, connectivitySourceProvider));
         trackEventsProvider = DoubleCheck.provider(TrackEventsFactory.create(sourceIdProvider, sourceStoreProvider));
         trackSyncProvider = DoubleCheck.provider(TrackSyncFactory.create(sourceIdProvider, sourceStoreProvider, trackListProvider, playerComponent.exoPlayerProvider));
         // Video, audio and cue selectors each take the player-wide track selector, so all sources
         // drive one selector instance.
         videoTrackSelectorProvider = DoubleCheck.provider(VideoTrackSelectorFactory.create(sourceStoreProvider, sourceChangeNotifierProvider, playerComponent.trackSelectorProvider, sourceScopeProvider));
         audioStateProvider = DoubleCheck.provider(AudioStateFactory.create(sourceScopeProvider, sourceStoreProvider, sourceChangeNotifierProvider));
         audioSelectorProvider = DoubleCheck.provider(AudioSelectorFactory.create(sourceStoreProvider, sourceChangeNotifierProvider, playerComponent.trackSelectorProvider, sourceScopeProvider));
         audioEventsProvider = DoubleCheck.provider(AudioEventsFactory.create(sourceIdProvider, sourceStoreProvider, sourceScopeProvider));
         cueStateProvider = DoubleCheck.provider(CueStateFactory.create(sourceScopeProvider, sourceStoreProvider, sourceChangeNotifierProvider));
         cueEventsProvider = DoubleCheck.provider(CueEventsFactory.create(sourceScopeProvider, sourceStoreProvider, sourceChangeNotifierProvider));
         cueSelectorProvider = DoubleCheck.provider(CueSelectorFactory.create(sourceStoreProvider, playerComponent.trackSelectorProvider, sourceScopeProvider));
         textEventsProvider = DoubleCheck.provider(TextEventsFactory.create(sourceIdProvider, sourceStoreProvider, sourceScopeProvider));
         trackChangeProvider = DoubleCheck.provider(TrackChangeFactory.create(sourceIdProvider, sourceStoreProvider, sourceChangeNotifierProvider));
         // Track control needs trackChangeProvider from the line above. The SourceApi receives
         // both separately.
         trackControllerProvider = DoubleCheck.provider(TrackControllerFactory.create(sourceIdProvider, sourceScopeProvider, sourceConfigProvider, sourceStoreProvider, sourceChangeNotifierProvider,
               playerComponent.exoPlayerProvider, trackChangeProvider));
         // Ad tracking config is derived from the playlist's ad manager. The ad tracker on the
         // next line combines it with the source scope, store, exoPlayer and config.
         adTrackingConfigProvider = DoubleCheck.provider(AdTrackingConfigFactory.create(playlistComponent.adManagerProvider));
         adTrackerProvider = DoubleCheck.provider(AdTrackerFactory.create(sourceIdProvider, sourceScopeProvider, sourceStoreProvider, playerComponent.exoPlayerProvider, playerComponent.configProvider,
               adTrackingConfigProvider));
         bandwidthStateProvider = DoubleCheck.provider(BandwidthStateFactory.create(sourceScopeProvider, sourceStoreProvider, sourceChangeNotifierProvider));
         metadataControllerProvider = DoubleCheck.provider(MetadataControllerFactory.create(sourceIdProvider, sourceStoreProvider, sourceChangeNotifierProvider, playerComponent.metadataProvider,
               sourceConfigProvider, sourceScopeProvider));
         // Must stay the last assignment, since the SourceApi takes 36 providers spread across all
         // three init steps.
         sourceApiProvider = DoubleCheck.provider(SourceApiFactory.create(playerComponent.exoPlayerProvider, sourceStoreProvider, playlistComponent.sourceOptionsProvider, liveSourceStateProvider,
               mediaSourceProvider, sourceLoaderProvider, selectionConfigProvider, manifestSourceProvider, videoStateProvider, qualityStateProvider, videoQualitySelectorProvider,
               preloadControllerProvider, liveWindowProvider, metadataStateProvider, streamingSourceProvider, manifestParserProvider, connectivityObserverProvider, trackStateProvider,
               trackEventsProvider, trackSyncProvider, videoTrackSelectorProvider, audioStateProvider, audioSelectorProvider, audioEventsProvider, cueParserProvider, cueStateProvider,
               cueEventsProvider, cueSelectorProvider, textEventsProvider, sourceStorageProvider, trackControllerProvider, liveConfigProvider, adTrackerProvider, bandwidthStateProvider,
               metadataControllerProvider, trackChangeProvider));
      }
   }

   /**
    * Ad playback container created by PlaybackComponentFactory each time createScopeApi is called.
    * Its cached bindings live only as long as one container, while the renderer, controller, ad
    * service and playlist scope come from the parents.
    */
   public static final class PlaybackComponent implements SessionScopeApi {
      Provider adViewProvider;
      Provider adPlayerProvider;
      Provider adEventEmitterProvider;
      Provider adStatusProvider;
      Provider adPlayerControllerProvider;
      Provider adSessionProvider;
      Provider adUiConfigProvider;
      Provider adPlaybackSessionProvider;
      Provider adPlayerAdapterProvider;
      Provider adOverlayProvider;
      Provider adProgressProvider;
      Provider advertisingBundleProvider;
      private final PlaybackComponent self = this;
      private final PlayerComponent playerComponent;
      private final PlaylistComponent playlistComponent;

      /**
       * Stores both parents, then runs a single init step. That step reads the parents' fields, so
       * they must already be assigned when this container is created.
       */
      public PlaybackComponent(PlayerComponent playerComponent, PlaylistComponent playlistComponent) {
         this.playerComponent = playerComponent;
         this.playlistComponent = playlistComponent;
         initPlaybackServices();
      }

      /**
       * Builds the view, player, event emitter, status, player controller, session, UI config,
       * playback session, adapter, overlay and progress bindings, then the bundle that gathers
       * them. Each assignment reads only earlier lines or parent fields.
       */
      private void initPlaybackServices() {
         adViewProvider = DoubleCheck.provider(AdViewFactory.create(playerComponent.contextProvider, playerComponent.adRendererProvider, playerComponent.controllerProvider));
         // The ad player and player controller both combine the player's ad renderer and main
         // handler with the playlist's ad service. The controller also takes the emitter and
         // status from the lines above.
         adPlayerProvider = DoubleCheck.provider(AdPlayerFactory.create(playerComponent.adRendererProvider, playerComponent.mainHandlerProvider, playlistComponent.adServiceProvider));
         adEventEmitterProvider = DoubleCheck.provider(AdEventEmitterFactory.create(playerComponent.mainHandlerProvider));
         adStatusProvider = DoubleCheck.provider(AdStatusFactory.create(playerComponent.mainHandlerProvider));
         adPlayerControllerProvider = DoubleCheck.provider(AdPlayerControllerFactory.create(playerComponent.adRendererProvider, playerComponent.mainHandlerProvider, playlistComponent.adServiceProvider,
               adEventEmitterProvider, adStatusProvider));
         // Ad status feeds the session, playback session, adapter, overlay, progress and bundle,
         // so it is assigned before all of them.
         adSessionProvider = DoubleCheck.provider(AdSessionFactory.create(adStatusProvider));
         adUiConfigProvider = DoubleCheck.provider(AdUiConfigFactory.create(playerComponent.configProvider));
         adPlaybackSessionProvider = DoubleCheck.provider(AdPlaybackSessionFactory.create(adStatusProvider, adSessionProvider, adUiConfigProvider));
         // The adapter gathers the playlist store, scope and state with config, the controllers,
         // player, status and both sessions. It must come after all the lines that build those.
         adPlayerAdapterProvider = DoubleCheck.provider(AdPlayerAdapterFactory.create(playlistComponent.playlistStoreProvider, playerComponent.mainHandlerProvider, playlistComponent.playlistScopeProvider,
               playerComponent.configProvider, adPlayerControllerProvider, adPlayerProvider, playerComponent.controllerProvider, adStatusProvider, adSessionProvider, adPlaybackSessionProvider,
               playlistComponent.playlistStateProvider));
         // The overlay joins the ad renderer, the playlist's loader state, the player-wide
         // controller and the playlist's ad controller.
         adOverlayProvider = DoubleCheck.provider(AdOverlayFactory.create(playerComponent.adRendererProvider, playlistComponent.loaderStateProvider, playerComponent.controllerProvider,
               playlistComponent.adControllerProvider, playlistComponent.playlistScopeProvider));
         adProgressProvider = DoubleCheck.provider(AdProgressFactory.create(playlistComponent.playlistScopeProvider, adStatusProvider, playerComponent.mainHandlerProvider));
         // The bundle gathers the renderer, view, player, player controller, adapter, status,
         // overlay, ad service and progress. getAdvertisingBundle is its only reader.
         advertisingBundleProvider = DoubleCheck.provider(AdvertisingBundleFactory.create(playerComponent.adRendererProvider, adViewProvider, adPlayerProvider, adPlayerControllerProvider,
               adPlayerAdapterProvider, adStatusProvider, adOverlayProvider, playlistComponent.adServiceProvider, adProgressProvider));
      }

      /**
       * The first call builds the bundle through its cached provider, and later calls on the same
       * container return that instance. A new container built through createScopeApi yields a
       * different bundle.
       */
      @Override
      public AdvertisingBundle getAdvertisingBundle() {
         return (AdvertisingBundle) advertisingBundleProvider.get();
      }
   }

   /**
    * Holds the two parent containers so each createSourceScope call can build a SourceComponent
    * against them. The constructor is private, so instances come only from
    * PlaylistComponent.createSourceScopeFactory.
    */
   public static final class SourceComponentFactory implements SourceScope.SourceScopeFactory {
      private final PlayerComponent playerComponent;
      private final PlaylistComponent playlistComponent;

      private SourceComponentFactory(PlayerComponent playerComponent, PlaylistComponent playlistComponent) {
         this.playerComponent = playerComponent;
         this.playlistComponent = playlistComponent;
      }

      /**
       * Throws NullPointerException for a null in any of the four arguments before building
       * anything. Each call builds a new SourceComponent, so two calls with the same source id
       * still get separate state slices, stores and scopes.
       */
      @Override
      public SourceScope createSourceScope(String sourceId, ChangeListener changeListener, SourceLiveConfig liveConfig, SourceConfig sourceConfig) {
         Objects.requireNonNull(sourceId);
         Objects.requireNonNull(changeListener);
         Objects.requireNonNull(liveConfig);
         Objects.requireNonNull(sourceConfig);
         return new SourceComponent(playerComponent, playlistComponent, sourceId, changeListener, liveConfig, sourceConfig);
      }
   }

   /**
    * Holds both parents for building ad playback containers. Instances come only from the
    * anonymous provider in PlaylistComponent.initPlaylistLoaders.
    */
   public static final class PlaybackComponentFactory implements SessionScopeApi.SessionScopeFactory {
      private final PlayerComponent playerComponent;
      private final PlaylistComponent playlistComponent;

      private PlaybackComponentFactory(PlayerComponent playerComponent, PlaylistComponent playlistComponent) {
         this.playerComponent = playerComponent;
         this.playlistComponent = playlistComponent;
      }

      /**
       * Each call creates a new PlaybackComponent, so no ad playback binding is shared between
       * calls.
       */
      @Override
      public SessionScopeApi createScopeApi() {
         return new PlaybackComponent(playerComponent, playlistComponent);
      }
   }

   /**
    * Holds the player container for building playlists. Instances come only from
    * PlayerComponent.createPlaylistFactory.
    */
   public static final class PlaylistComponentFactory implements PlaylistHandle.Factory {
      private final PlayerComponent playerComponent;

      private PlaylistComponentFactory(PlayerComponent playerComponent) {
         this.playerComponent = playerComponent;
      }

      /**
       * Throws NullPointerException for a null config. Otherwise it builds a new PlaylistComponent
       * with new ClientModule and CoreModule instances, so playlists share player-wide bindings
       * but no module objects.
       */
      @Override
      public PlaylistHandle createPlaylistHandle(PlaylistConfig config) {
         Objects.requireNonNull(config);
         return new PlaylistComponent(playerComponent, new ClientModule(), new CoreModule(), config);
      }
   }
}
