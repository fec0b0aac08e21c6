package com.bitmovin.player.core.factory

import android.content.Context
import android.os.SystemClock
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsCollector
import com.bitmovin.player.core.audio.TrackGroupRegistry
import com.bitmovin.player.core.audio2.AudioQualityTracker
import com.bitmovin.player.core.buffer.AdScheduler
import com.bitmovin.player.core.buffer.BufferGuard
import com.bitmovin.player.core.buffer.ExoPlayerBufferLevelProvider
import com.bitmovin.player.core.buffer.LastLoaderProvider
import com.bitmovin.player.core.buffer.LimitedBufferLevelProvider
import com.bitmovin.player.core.buffer.LoadControlBufferLevelProvider
import com.bitmovin.player.core.buffer.SourceBoundBufferApi
import com.bitmovin.player.core.buffer.SourceBufferLevelManager
import com.bitmovin.player.core.buffer.StoreBufferApi
import com.bitmovin.player.core.dash.BaseUrlSelector
import com.bitmovin.player.core.dashthumbnail.DashThumbnailExtractor
import com.bitmovin.player.core.deficiency.DeficiencyEventFactory
import com.bitmovin.player.core.deficiency.DeficiencyMessageProvider
import com.bitmovin.player.core.deficiency.PlayerDeficiencyEmitter
import com.bitmovin.player.core.di.DashFactory
import com.bitmovin.player.core.di.PlaybackFactories
import com.bitmovin.player.core.deficiency.DeficiencyService2
import com.bitmovin.player.core.dispatch.ChangeListener
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.ExoPlayerAdapter
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import com.bitmovin.player.core.drm2.PlayerFactory
import com.bitmovin.player.core.drm2.PlayerLoadControl
import com.bitmovin.player.core.drm2.RendererReportProcessor
import com.bitmovin.player.core.errors.ExoPlayerErrorHandler
import com.bitmovin.player.core.factory3.DrmMediaSourceFactory
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
import com.bitmovin.player.core.live.DefaultTimeService
import com.bitmovin.player.core.live.DvrWindowListener
import com.bitmovin.player.core.live.LiveOffsetProvider
import com.bitmovin.player.core.live.LiveTimeShiftTracker
import com.bitmovin.player.core.live.PlaybackTimeUpdater
import com.bitmovin.player.core.live.PlayerTimeProvider
import com.bitmovin.player.core.live.StoreSourceSeeker
import com.bitmovin.player.core.live.TargetSynchronizer
import com.bitmovin.player.core.live.TimeChangedEmitter
import com.bitmovin.player.core.lowlatency.PlayerLowLatencyApi
import com.bitmovin.player.core.playback.AdDecodingController
import com.bitmovin.player.core.playback.DefaultPlaybackService
import com.bitmovin.player.core.playback.ExoErrorMapper2
import com.bitmovin.player.core.playback.LiveErrorRecoveryService
import com.bitmovin.player.core.playback.PlaybackSessionCodecCoordinator
import com.bitmovin.player.core.playback.PlaybackStateSync
import com.bitmovin.player.core.playback.PlaybackStateSynchronizer
import com.bitmovin.player.core.playback.PlayerEnvironment
import com.bitmovin.player.core.playback.PlayerImpl
import com.bitmovin.player.core.playback.PlaylistManager
import com.bitmovin.player.core.playback.SourceBundle
import com.bitmovin.player.core.playback.SeekController
import com.bitmovin.player.core.playback.SourceProvider3
import com.bitmovin.player.core.playback.SourceRegistry
import com.bitmovin.player.core.quality.VideoQualityController
import com.bitmovin.player.core.renderer.BitmovinRenderersFactory
import com.bitmovin.player.core.retry.PlaybackExceptionHandler
import com.bitmovin.player.core.session.PlaybackThreadHolder
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.session.SourceCoroutineScope
import com.bitmovin.player.core.session2.ThumbnailLoader
import com.bitmovin.player.core.source.AttributeParserImpl
import com.bitmovin.player.core.source.ComponentFactory
import com.bitmovin.player.core.source.CompositeSchedulable
import com.bitmovin.player.core.source.DisplaySizeProvider_Impl
import com.bitmovin.player.core.source.TimeProvider
import com.bitmovin.player.core.source.toTaggedMediaItem
import com.bitmovin.player.core.source2.DrmManagerProvider
import com.bitmovin.player.core.state.PlaybackStateStore
import com.bitmovin.player.core.state.PlayerStateStore
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.SourceStateStore
import com.bitmovin.player.core.state.StateStore
import com.bitmovin.player.core.subtitle.CueTracker
import com.bitmovin.player.core.subtitle2.WebVttThumbnailTrackParser
import com.bitmovin.player.core.thumbnail.SourceThumbnailProvider
import com.bitmovin.player.core.thumbnail.ThumbnailDataLoader
import com.bitmovin.player.core.thumbnail.ThumbnailFactory
import com.bitmovin.player.core.thumbnail.ThumbnailTimelineStore
import com.bitmovin.player.core.tracks.TrackSelector
import com.bitmovin.player.core.videoquality.VideoFrameRateCalculator
import com.bitmovin.player.core.vr.LocalVrApi
import com.bitmovin.player.core.vr.VrPlaybackController
import com.bitmovin.player.core.vr.VrRendererHolder
import com.bitmovin.player.core.vr2.DefaultVrController
import com.bitmovin.player.core.wiring.SourceFactory
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * The playback session that the player graph builds once the licence step has passed: the playlist's
 * store, media3's ExoPlayer behind ExoPlayerAdapter, and the first commit's PlayerImpl with its services
 * (time, seeking, playback, state syncs, qualities, subtitles, errors, ad decoding, low latency, VR).
 */
internal class PlaybackSessionGraph(
    context: Context,
    private val playerConfig: PlayerConfig,
    playlistConfig: PlaylistConfig,
    exoPlayerConfig: ExoPlayerConfig,
    private val eventEmitter: PlayerEventDispatcher,
) : Disposable {
    private val rootScope = BitmovinCoroutineScope.create("PlaybackSession")
    private val scope = object : PlayerCoroutineScope, BitmovinCoroutineScope by rootScope {}
    private val sourceScope = object : SourceCoroutineScope, BitmovinCoroutineScope by rootScope {}

    /**
     * The session's clock: wall-clock milliseconds; relative times count from the device's boot. No
     * first-commit class implements TimeProvider; this is the plainest clock its callers (VideoFrameRateCalculator,
     * LiveTimeShiftTracker) imply.
     */
    private val clock = object : TimeProvider {
        override val currentTime: Long get() = System.currentTimeMillis()

        override fun baseTime(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()
    }

    /**
     * Live synchronisation may jump back to its target only beyond the buffer's restart threshold. No first-commit
     * class implements BufferGuard; this is the plainest rule TargetSynchronizer's call implies.
     */
    private val bufferGuard = BufferGuard { jumpDistance -> jumpDistance >= playerConfig.bufferConfig.restartThreshold }

    /**
     * Stock media3 has no exception-handler hook (ExoPlaybackExceptionResolution), so RetryPlaybackController
     * cannot run: no playback exception is recovered in the player and this slot has nothing to release.
     */
    private val exoPlaybackExceptionHandler = object : PlaybackExceptionHandler {
        override fun dispose() {}
    }

    val store = PlaybackStateStore(
        PlayerStateStore(StateStore(), PlayerStore.create(playerConfig)),
        PlaybackFactories.createPlaybackConfig(playerConfig, playlistConfig),
    )
    private val deficiencyFactory = DeficiencyEventFactory(DeficiencyMessageProvider(context))
    private val deficiencyService = PlayerDeficiencyEmitter(deficiencyFactory, eventEmitter)
    private val analyticsCollector = ReadingPeriodAnalyticsCollector()
    private val rendererReports = RendererReportProcessor(scope, analyticsCollector, deficiencyService)
    val trackSelector = DefaultTrackSelector(context)
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(context).apply {
        playerConfig.adaptationConfig.initialBandwidthEstimateOverride?.let(::setInitialBitrateEstimate)
    }.build()
    /** The player's load control, held to the store's buffer targets (the BufferConfig, then BufferApi.setTargetLevel). */
    private val loadControl = PlayerLoadControl()

    /**
     * The service that applies the buffer settings to playback (core.buffer.AdScheduler, which PlaylistPlayer takes and
     * disposes; no first-commit class in the tree implements it): it hands the store's buffer targets to the load
     * control. The forward target is its minimum and maximum buffer (as PlayerLoadControl's own defaults have them
     * equal), the startup and restart thresholds the buffer it needs to start and to restart playback, the backward
     * target the buffer it keeps behind.
     */
    val bufferSettingsProcessingService: AdScheduler = object : AdScheduler {
        private fun applyBufferTargets() = with(store.renderer) {
            loadControl.setMinBufferSec(forwardTargetBufferLevel.value)
            loadControl.maxBufferSec = forwardTargetBufferLevel.value
            loadControl.setBufferForPlaybackSec(startupThreshold.value)
            loadControl.setBufferForPlaybackAfterRebufferSec(restartThreshold.value)
            loadControl.backBufferDurationSec = backwardTargetBufferLevel.value
        }

        private val targets = with(store.renderer) {
            applyBufferTargets()
            scope.launch(scope.dispatchers.main, CoroutineStart.UNDISPATCHED) {
                merge(forwardTargetBufferLevel.stateFlow, backwardTargetBufferLevel.stateFlow, startupThreshold.stateFlow, restartThreshold.stateFlow)
                    .collect { applyBufferTargets() }
            }
        }

        override fun dispose() = targets.cancel()
    }
    val exoPlayer: ExoPlayerAdapter = PlayerFactory.create(
        context, store, scope, eventEmitter, trackSelector, loadControl, analyticsCollector, rendererReports,
        BitmovinRenderersFactory(context, eventEmitter, rendererReports, exoPlayerConfig),
        TransferListenerBandwidthMeter(bandwidthMeter, bandwidthMeter.transferListener!!), exoPlayerConfig,
    )
    val sourceRegistry = SourceRegistry(eventEmitter, store, playlistConfig, playerConfig)
    val sourceProvider = SourceProvider3(store, sourceRegistry)
    private val environment = PlayerEnvironment(context, playerConfig)
    val playlist = PlaylistManager(eventEmitter, playerConfig, sourceProvider, trackSelector, exoPlayer, deficiencyFactory)
    private val playlistTransitions = SourceFactory.create(store, exoPlayer, eventEmitter, sourceProvider)
    private val defaultMediaSourceFactory = DefaultMediaSourceFactory(context)
    /** Each attached source's state, registered once in the store by its parts. */
    private val sourceSessions = mutableMapOf<String, SourceStateStore>()
    /** The player-wide buffer API: the active source's levels; targets go to the player's store. */
    val bufferApi: BufferApi = SourceBoundBufferApi(sourceProvider, StoreBufferApi(store))
    private val playbackThread = PlaybackThreadHolder(exoPlayer, ComponentFactory())
    private val displaySize = DisplaySizeProvider_Impl(context)
    private val thumbnailDataLoader = ThumbnailDataLoader(context.assets, scope)
    private val hlsAttributeParser = AttributeParserImpl()
    /** Thumbnails shift by the active source's live edge offset (PlayerTimeProvider holds no state of its own). */
    private val thumbnailTimeProvider = PlayerTimeProvider(store, sourceProvider, exoPlayer)

    /**
     * The parts of one source. Its media source comes from media3's DefaultMediaSourceFactory, as the SDK's own
     * media-source chain (factory3) is written for the patched media3. Clear content only:
     * DrmSessionManagerFactoryImpl is still out of the build.
     */
    private inner class SessionSource(
        private val sourceId: String,
        private val emitter: ChangeListener,
        override val liveConfig: SourceLiveConfig,
    ) : SourceBundle {
        override val session = SourceStateStore(store, SourceState(sourceId)).also { sourceSessions[sourceId] = it }
        /** The source's emitter, linked to the player's so that an active source's events reach the player's listeners. */
        private val sourceEventEmitter = DashFactory.provideObservableListener(emitter, eventEmitter)
        override val deficiency = object : DeficiencyService2 {
            override fun emitSourceError(errorEvent: SourceEvent.Error) = sourceEventEmitter.emit(errorEvent)
            override fun emitSourceWarning(warningEvent: SourceEvent.Warning) = sourceEventEmitter.emit(warningEvent)
        }
        override val drmManager = object : DrmManagerProvider {
            override fun get(mediaItem: MediaItem) = DrmSessionManager.DRM_UNSUPPORTED
            override fun getDrmSessionManager() = DrmSessionManager.DRM_UNSUPPORTED
        }
        override val mediaSourceFactory = DrmMediaSourceFactory { drm ->
            defaultMediaSourceFactory.setDrmSessionManagerProvider(drm)
                .createMediaSource(sourceProvider.getSourceById(sourceId).toTaggedMediaItem(null, playerConfig))
        }
        override val trackRules = TrackGroupRegistry()
        override val cueSchedule = CompositeSchedulable(emptyList())
        override val trackSelection = TrackSelector(sourceId, session)
        /** Keeps the source's window (SourceState.windowInformation) that the playback time is read from. */
        private val windowListener = DvrWindowListener(sourceId, session, sourceEventEmitter, exoPlayer)
        /**
         * The source's buffered ranges, read again after each of its loads and when loading stops (the SDK's media-source
         * chain does it whenever its periods ask to go on loading; ExoPlayer's buffered position reaches the app thread
         * after a load's completion); the chain's composite loaders are out, so there is no last loader.
         */
        private val bufferLevelManager = SourceBufferLevelManager(
            sourceId, session, scope, ExoPlayerBufferLevelProvider(sourceId, session, LastLoaderProvider { null }),
            exoPlayer, sourceEventEmitter, playbackThread,
        )
        private val bufferUpdates = object : AnalyticsListener {
            override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
                scope.launch { bufferLevelManager.updateBufferLevels() }
            }

            override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
                scope.launch { bufferLevelManager.updateBufferLevels() }
            }
        }.also(exoPlayer::addAnalyticsListener)
        private val bufferLevels = LimitedBufferLevelProvider(session, LoadControlBufferLevelProvider(sourceId, session, loadControl))
        /** The source's levels from the load control's view; targets are the player's. */
        override val buffer = object : BufferApi {
            override fun getLevel(type: BufferType, media: MediaType) = bufferLevels.getLevel(type, media)
            override fun setTargetLevel(type: BufferType, level: Double) = bufferApi.setTargetLevel(type, level)
        }
        override val thumbnails = SourceThumbnailProvider(
            sourceId, scope, session, sourceEventEmitter, sourceProvider.getSourceById(sourceId).config, playerConfig,
            exoPlayer, displaySize, deficiency, ThumbnailTimelineStore(),
            WebVttThumbnailTrackParser(thumbnailDataLoader, deficiency),
            ThumbnailLoader(scope, thumbnailDataLoader, deficiency, hlsAttributeParser, displaySize),
            DashThumbnailExtractor(ThumbnailFactory()), hlsAttributeParser, BaseUrlSelector(BaseUrlExclusionList()),
            thumbnailTimeProvider,
        )

        override fun dispose() {
            windowListener.dispose()
            exoPlayer.removeAnalyticsListener(bufferUpdates)
            thumbnails.dispose()
            sourceSessions.remove(sourceId)
        }
    }

    init {
        // The registry attaches the playlist's sources to their parts before VrPlaybackController reads the active one.
        sourceRegistry.addListener(object : SourceListener {
            override val factory = object : SourceBundle.Factory {
                override fun create(sourceId: String, eventEmitter: ChangeListener, liveConfig: SourceLiveConfig, sourceConfig: SourceConfig) =
                    object : SourceBundle.Builder {
                        override fun build(): SourceBundle = SessionSource(sourceId, eventEmitter, liveConfig)
                    }
            }
        })
    }

    private val liveOffsetProvider = LiveOffsetProvider(exoPlayer)
    private val playbackTimeProvider = PlayerTimeProvider(store, sourceProvider, exoPlayer)
    private val timeService = DefaultTimeService(
        scope, store, eventEmitter, environment, exoPlayer,
        LiveTimeShiftTracker(store, exoPlayer, clock, scope, playerConfig, sourceProvider),
        TargetSynchronizer(bufferGuard), liveOffsetProvider, sourceProvider,
    )
    private val playbackService = PlaybackFactories.attachTimeService(
        DefaultPlaybackService(
            scope, store, eventEmitter, environment, exoPlayer, sourceProvider,
            SeekController(store, sourceProvider, timeService), StoreSourceSeeker(store),
        ),
        timeService,
    )
    private val playbackTimeUpdater = PlaybackTimeUpdater(scope, store, playbackTimeProvider, null)
    private val playbackStateSync = PlaybackStateSync(store, eventEmitter, exoPlayer)
    private val playbackStateSynchronizer =
        PlaybackStateSynchronizer(scope, store, eventEmitter, playbackService, null, playbackTimeUpdater)
    private val seekProcessor = com.bitmovin.player.core.live.SeekController(
        scope, store, eventEmitter, sourceProvider, exoPlayer, playbackTimeUpdater,
    )
    private val codecCoordinator = AdDecodingController(playerConfig)
    private val vrController = DefaultVrController(context, eventEmitter)
    private val vrRendererHolder = VrRendererHolder(null)
    private val vrApi = LocalVrApi(eventEmitter, vrController, vrRendererHolder)

    /** The player that plays: the first commit's PlayerImpl. */
    val player = PlayerImpl(
        store,
        eventEmitter,
        environment,
        timeService,
        playbackTimeProvider,
        TimeChangedEmitter(scope, store, playerConfig, eventEmitter),
        playbackService,
        CueTracker(store, eventEmitter, exoPlayer),
        VideoQualityController(eventEmitter, DisplaySizeProvider_Impl(context), sourceProvider, environment, exoPlayer, trackSelector),
        // The active source's audio quality tracker: AudioTrackSelector (the player-wide selector) is still out.
        sourceProvider.source.id.let { AudioQualityTracker(it, sourceSessions.getValue(it), sourceScope) },
        null,
        null,
        VideoFrameRateCalculator(rendererReports, clock),
        ExoPlayerErrorHandler(
            sourceProvider, deficiencyService, exoPlayer,
            LiveErrorRecoveryService(scope, exoPlayer, eventEmitter, sourceProvider, liveOffsetProvider),
            ExoErrorMapper2(deficiencyFactory),
        ),
        exoPlaybackExceptionHandler,
        PlaybackSessionCodecCoordinator(store, codecCoordinator, exoPlayer, eventEmitter, exoPlayerConfig, scope),
        PlayerLowLatencyApi(timeService, store),
        VrPlaybackController(eventEmitter, sourceProvider, vrController, vrApi, vrRendererHolder),
        vrApi,
        trackSelector,
        exoPlayer,
    )

    override fun dispose() {
        player.disposeAll()
        playlistTransitions.dispose()
        playlist.dispose()
        seekProcessor.dispose()
        playbackStateSynchronizer.dispose()
        playbackStateSync.dispose()
        playbackTimeUpdater.dispose()
        sourceRegistry.dispose()
        rendererReports.dispose()
        exoPlayer.release()
        rootScope.cancel()
    }
}
