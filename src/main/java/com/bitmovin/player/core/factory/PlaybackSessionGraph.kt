package com.bitmovin.player.core.factory

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.FixedTrackSelection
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
import com.bitmovin.player.core.abr.SelectionInvalidator
import com.bitmovin.player.core.abr.TrackSelectionParametersProvider
import com.bitmovin.player.core.audio.AudioSelectionSyncer
import com.bitmovin.player.core.audio.AudioTrackController
import com.bitmovin.player.core.audio.AudioTrackGroupMapper
import com.bitmovin.player.core.audio.AudioTrackManager
import com.bitmovin.player.core.audio.TrackGroupRegistry
import com.bitmovin.player.core.audio2.AudioQualityFilter
import com.bitmovin.player.core.audio2.AudioQualityTracker
import com.bitmovin.player.core.audio2.AudioTrackSelector
import com.bitmovin.player.core.audio2.AudioQualityService
import com.bitmovin.player.core.advertising.AdvertisingApiImpl
import com.bitmovin.player.core.advertising.CastAwareAdvertisingApi
import com.bitmovin.player.core.audio.CastAudioSync
import com.bitmovin.player.core.buffer.AdScheduler
import com.bitmovin.player.core.ads.isCastAvailable
import com.bitmovin.player.core.advertising.AdManager
import com.bitmovin.player.core.advertising.AdSourceManager
import com.bitmovin.player.core.advertising.VolumeController
import com.bitmovin.player.core.cast.CastCommandHandler
import com.bitmovin.player.core.cast.CastMediaController
import com.bitmovin.player.core.cast.CastMediaInfoBuilder
import com.bitmovin.player.core.cast.CastPlayerStateObserver
import com.bitmovin.player.core.cast.CastQueueBuilder
import com.bitmovin.player.core.cast.CastQueueController
import com.bitmovin.player.core.cast.CastSessionManager
import com.bitmovin.player.core.cast.CastSessionRegistration
import com.bitmovin.player.core.cast.CastSourceListener
import com.bitmovin.player.core.cast.CastSourcesMapper
import com.bitmovin.player.core.cast.CastStateMachine
import com.bitmovin.player.core.cast.CastStateObserver
import com.bitmovin.player.core.cast.CastTrackObserver
import com.bitmovin.player.core.cast.MediaQueueWrapper
import com.bitmovin.player.core.cast.RemoteCastController
import com.bitmovin.player.core.dispatch.SimpleEventDispatcher
import com.bitmovin.player.core.live.CastPlaybackController
import com.bitmovin.player.core.live.CastTimeTracker
import com.bitmovin.player.core.metadata.ManagedResource
import com.bitmovin.player.core.playback.CastPlayer
import com.bitmovin.player.core.playback.CastPlayerController
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.LocalStartOffsetService
import com.bitmovin.player.core.playback.PlaybackApi
import com.bitmovin.player.core.playback.PlaylistPlayer
import com.bitmovin.player.core.playback.TimeShiftSeeker
import com.bitmovin.player.core.playback.VolumeProcessor
import com.bitmovin.player.core.state.PlayerStoreAction
import com.bitmovin.player.core.quality.PlaybackVideoQualityProvider
import com.bitmovin.player.core.source2.AnalyticsSourceTracker
import com.bitmovin.player.core.subtitle.CastSubtitleSync
import com.bitmovin.player.core.subtitle.SubtitleTrackBinder
import com.bitmovin.player.core.tracks.PlaybackQualityTracker
import com.bitmovin.player.core.vr.NoOpVrApi
import com.bitmovin.player.core.wiring.PlaylistSourceManager
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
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
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.dispatch.ChangeListener
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.ExoPlayerAdapter
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import com.bitmovin.player.core.drm2.PlayerFactory
import com.bitmovin.player.core.drm2.PlayerLoadControl
import com.bitmovin.player.core.drm2.RendererReportProcessor
import com.bitmovin.player.core.drm.DrmSessionManagerCache
import com.bitmovin.player.core.drm.DrmSessionProvider
import com.bitmovin.player.core.drm3.DrmSessionErrorListener
import com.bitmovin.player.core.drm3.MediaDrmCallbackFactory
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
import com.bitmovin.player.core.playback.DefaultExoErrorMapper
import com.bitmovin.player.core.playback.LiveErrorRecoveryService
import com.bitmovin.player.core.playback.PlaybackSessionCodecCoordinator
import com.bitmovin.player.core.playback.PlaybackStateSync
import com.bitmovin.player.core.playback.PlaybackStateSynchronizer
import com.bitmovin.player.core.playback.PlayerEnvironment
import com.bitmovin.player.core.playback.PlayerImpl
import com.bitmovin.player.core.playback.PlaylistManager
import com.bitmovin.player.core.playback.SourceBundle
import com.bitmovin.player.core.playback.SourceLoader
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.bitmovin.player.core.drm2.findWindow
import com.bitmovin.player.core.playback.SeekController
import com.bitmovin.player.core.playback.DefaultSourceList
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
import com.bitmovin.player.core.source2.PlayerSourceProvider
import com.bitmovin.player.core.state.PlaybackStateStore
import com.bitmovin.player.core.state.PlayerStateStore
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.SourceStateStore
import com.bitmovin.player.core.state.StateStore
import com.bitmovin.player.core.subtitle.CueTracker
import com.bitmovin.player.core.subtitle.ForcedSubtitleSelector
import com.bitmovin.player.core.subtitle.SubtitleTrackManager
import com.bitmovin.player.core.subtitle.SubtitleTrackChangeEmitter
import com.bitmovin.player.core.subtitle.SubtitleTrackSelector
import com.bitmovin.player.core.tracks.AudioTrackSelectionListener
import com.bitmovin.player.core.tracks.CaptionLabelProvider
import com.bitmovin.player.core.tracks.SourceTracksTracker
import com.bitmovin.player.core.tracks.TrackGroupFilter
import com.bitmovin.player.core.subtitle2.WebVttThumbnailTrackParser
import com.bitmovin.player.core.thumbnail.SourceThumbnailProvider
import com.bitmovin.player.core.thumbnail.ThumbnailDataLoader
import com.bitmovin.player.core.thumbnail.ThumbnailFactory
import com.bitmovin.player.core.thumbnail.ThumbnailTimelineStore
import com.bitmovin.player.core.tracks.TrackSelector
import com.bitmovin.player.core.tracks.TracksChangeHandler
import com.bitmovin.player.core.tracks.TracksListener
import com.bitmovin.player.core.videoquality.TrackGroupQualityFilter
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
    val sourceProvider = DefaultSourceList(store, sourceRegistry)
    private val environment = PlayerEnvironment(context, playerConfig)
    val playlist = PlaylistManager(eventEmitter, playerConfig, sourceProvider, trackSelector, exoPlayer, deficiencyFactory)

    /**
     * Loads the playlist the session was built with into ExoPlayer and prepares it, as the player does once the licence
     * step has passed: the playlist player ([playback]) loads it when it is built. Each source's loading is told by its
     * SourceLoader: Loading and SourceEvent.Load now, Loaded and SourceEvent.Loaded once ExoPlayer's timeline holds the source's window (not a
     * placeholder). The first commit's MediaSourceStateAggregator tells SourceLoader this through the patched media3's
     * media-source hooks and is out of the build; stock media3's timeline gives the same moment.
     */
    fun load() {
        playbackDelegate.value
        val loaders = sourceRegistry.sources.associateTo(mutableMapOf()) { source ->
            source.id to SourceLoader(source.id, source.eventEmitter, sourceSessions.getValue(source.id), sourceProvider)
        }
        loaders.values.forEach(SourceLoader::reset)
        exoPlayer.addListener(object : Player.Listener {
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                loaders.entries.removeAll { (sourceId, loader) ->
                    (timeline.findWindow(sourceId)?.isPlaceholder == false).also { prepared -> if (prepared) loader.onPrepared() }
                }
            }
        })
        exoPlayer.prepare()
    }

    private val playlistTransitions = SourceFactory.create(store, exoPlayer, eventEmitter, sourceProvider)
    private val defaultMediaSourceFactory = DefaultMediaSourceFactory(context)
    /** The DRM session managers of the sources (keep-alive ones are cached for the player's lifetime). */
    private val drmSessionManagerCache = DrmSessionManagerCache()
    private val drmSessionProvider =
        DrmSessionProvider(drmSessionManagerCache, context, environment, eventEmitter, MediaDrmCallbackFactory.createDrmCallback())
    /** Each attached source's state, registered once in the store by its parts. */
    private val sourceSessions = mutableMapOf<String, SourceStateStore>()
    /** Selects the playing period's tracks again when a source's chosen audio or subtitle track changes. */
    private val selectionInvalidator = SelectionInvalidator(trackSelector, TrackSelectionParametersProvider(store, sourceProvider), exoPlayer)
    /** Whether a track is filtered out by the player config's audio and video filters. */
    private val mediaFormatFilter = TrackGroupFilter(environment)

    /** The player-wide buffer API: the active source's levels; targets go to the player's store. */
    val bufferApi: BufferApi = SourceBoundBufferApi(sourceProvider, StoreBufferApi(store))
    private val playbackThread = PlaybackThreadHolder(exoPlayer, ComponentFactory())
    private val displaySize = DisplaySizeProvider_Impl(context)
    private val thumbnailDataLoader = ThumbnailDataLoader(context.assets, scope)
    private val hlsAttributeParser = AttributeParserImpl()
    /** The playback time (thumbnails shift by the active source's live edge offset). */
    private val playbackTimeProvider = PlayerTimeProvider(store, sourceProvider, exoPlayer)

    /**
     * The parts of one source. Its media source comes from media3's DefaultMediaSourceFactory, as the SDK's own
     * media-source chain (factory3) is written for the patched media3, with the SDK's DRM session manager
     * (DrmSessionManagerFactoryImpl).
     */
    private inner class SessionSource(
        private val sourceId: String,
        private val emitter: ChangeListener,
        override val liveConfig: SourceLiveConfig,
    ) : SourceBundle {
        override val session = SourceStateStore(store, SourceState(sourceId)).also { sourceSessions[sourceId] = it }
        /** The source's emitter, linked to the player's so that an active source's events reach the player's listeners. */
        private val sourceEventEmitter = DashFactory.provideObservableListener(emitter, eventEmitter)
        override val deficiency = object : SourceDeficiencyService {
            override fun emitSourceError(errorEvent: SourceEvent.Error) = sourceEventEmitter.emit(errorEvent)
            override fun emitSourceWarning(warningEvent: SourceEvent.Warning) = sourceEventEmitter.emit(warningEvent)
        }
        /** The SDK's DRM session manager of the source (a new one per source with a DrmConfig, else DRM_UNSUPPORTED). */
        override val drmManager: DrmManagerProvider by lazy {
            val source = sourceProvider.getSourceById(sourceId)
            PlayerSourceProvider.createInstance(sourceId, playerConfig, store, sourceProvider, source.config, drmSessionProvider, sourceEventEmitter)
        }
        override val mediaSourceFactory = DrmMediaSourceFactory { drm ->
            defaultMediaSourceFactory.setDrmSessionManagerProvider(drm)
                .createMediaSource(sourceProvider.getSourceById(sourceId).toTaggedMediaItem(null, playerConfig))
                // DRM session errors become the source's warnings, as factory3's DefaultMediaSourceProvider registers them.
                .also { it.addDrmEventListener(Handler(Looper.getMainLooper()), DrmSessionErrorListener(sourceEventEmitter)) }
        }
        override val trackRules = TrackGroupRegistry()
        override val cueSchedule = CompositeSchedulable(emptyList())
        override val trackSelection = TrackSelector(sourceId, session)
        private val sourceConfig = sourceProvider.getSourceById(sourceId).config
        /** The source's video qualities, audio and subtitle tracks of each of its periods, in its state. */
        private val tracksChangeHandler = TracksChangeHandler(
            sourceId, session,
            TrackGroupQualityFilter(sourceConfig, mediaFormatFilter, deficiency),
            SubtitleTrackSelector(playerConfig, sourceConfig, CaptionLabelProvider()),
            AudioTrackGroupMapper(sourceConfig, AudioQualityFilter(sourceConfig, mediaFormatFilter, deficiency), deficiency, trackRules),
            sourceEventEmitter,
        )
        /** The audio track and quality that play in each of the source's periods, in its state. */
        private val audioSelection = AudioTrackSelectionListener(sourceId, session, trackRules)
        private val tracksTracker = SourceTracksTracker(sourceId, session, TracksListener { periodId, tracks ->
            tracksChangeHandler.onTracksChanged(periodId, tracks)
            audioSelection.onSelectionsChanged(tracks.selections(), periodId)
        }, exoPlayer)
        private val audioSelectionSyncer = AudioSelectionSyncer(session, selectionInvalidator, scope)
        private val subtitleTrackManager = SubtitleTrackChangeEmitter(session, sourceEventEmitter, selectionInvalidator, scope)
        private val audioQualityTracker = AudioQualityTracker(sourceId, session, sourceScope)
        /** The source's track and quality events: audio and subtitle tracks added, removed and changed. */
        private val audioTrackManager = AudioTrackManager(scope, session, sourceEventEmitter)
        private val audioTrackController = AudioTrackController(scope, session, sourceEventEmitter)
        private val subtitleTracks = SubtitleTrackManager(scope, session, sourceEventEmitter)
        private val forcedSubtitleSelector = ForcedSubtitleSelector(sourceId, session, scope)

        /**
         * Stock media3 reports no track selections of a period (the patched media3's
         * MediaSourceStateAggregator.setTrackSelections): each selected group, at its playing track (else its first
         * selected one), stands for its renderer's selection.
         */
        private fun Tracks.selections(): Array<ExoTrackSelection?> = groups.filter { it.isSelected }.map { group ->
            val selected = (0 until group.length).filter(group::isTrackSelected)
            val playing = selected.firstOrNull { group.getTrackFormat(it).id == exoPlayer.audioFormat?.id } ?: selected.first()
            FixedTrackSelection(group.mediaTrackGroup, playing)
        }.toTypedArray()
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
        /** ExoPlayer's buffered position reaches the app thread after the load events, so each time update reads it again. */
        private val bufferTicks = scope.launch(scope.dispatchers.main) {
            store.playbackState.playbackTime.stateFlow.collect { bufferLevelManager.updateBufferLevels() }
        }
        private val bufferLevels = LimitedBufferLevelProvider(session, LoadControlBufferLevelProvider(sourceId, session, loadControl))
        /** The source's levels from the load control's view; targets are the player's. */
        override val buffer = object : BufferApi {
            override fun getLevel(type: BufferType, media: MediaType) = bufferLevels.getLevel(type, media)
            override fun setTargetLevel(type: BufferType, level: Double) = bufferApi.setTargetLevel(type, level)
        }
        override val thumbnails = SourceThumbnailProvider(
            sourceId, scope, session, sourceEventEmitter, sourceConfig, playerConfig,
            exoPlayer, displaySize, deficiency, ThumbnailTimelineStore(),
            WebVttThumbnailTrackParser(thumbnailDataLoader, deficiency),
            ThumbnailLoader(scope, thumbnailDataLoader, deficiency, hlsAttributeParser, displaySize),
            DashThumbnailExtractor(ThumbnailFactory()), hlsAttributeParser, BaseUrlSelector(BaseUrlExclusionList()),
            playbackTimeProvider,
        )

        override fun dispose() {
            windowListener.dispose()
            tracksTracker.dispose()
            audioSelectionSyncer.dispose()
            subtitleTrackManager.dispose()
            audioQualityTracker.dispose()
            audioTrackManager.dispose()
            audioTrackController.dispose()
            subtitleTracks.dispose()
            forcedSubtitleSelector.dispose()
            exoPlayer.removeAnalyticsListener(bufferUpdates)
            bufferTicks.cancel()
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
    private val liveTimeShiftTracker = LiveTimeShiftTracker(store, exoPlayer, clock, scope, playerConfig, sourceProvider)
    private val timeService = DefaultTimeService(
        scope, store, eventEmitter, environment, exoPlayer,
        liveTimeShiftTracker,
        TargetSynchronizer(bufferGuard), liveOffsetProvider, sourceProvider,
    )
    private val playbackService = PlaybackFactories.attachTimeService(
        DefaultPlaybackService(
            scope, store, eventEmitter, environment, exoPlayer, sourceProvider,
            SeekController(store, sourceProvider, timeService), StoreSourceSeeker(store),
        ),
        timeService,
    )
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The app's cast context when casting is available, as createPlayer decides it (the Cast framework answers, the
     * app has initialised BitmovinCastManager and the config enables casting); null otherwise.
     */
    private val castContext: CastContext? =
        if (isCastAvailable(context, playerConfig)) ComponentFactory().getCastContext(context) else null

    /** The cast side of the session: from the cast session's start it loads the playlist onto the receiver and plays there. */
    private inner class CastParts(castContext: CastContext) : Disposable {
        private val registration = CastSessionRegistration(castContext, CastStateMachine(store, eventEmitter))
        val remoteControl = CastCommandHandler(mainHandler, eventEmitter)
        private val sourcesMapper = CastSourcesMapper(sourceProvider, castContext)

        /** Nothing in the tree aggregates the receiver's queue (its CastMediaController is missing); the queue is read from the media status where it is needed. */
        private val queueState = object : CastMediaController {
            override fun attach(remoteMediaClient: RemoteMediaClient?) {}

            override fun reset() {}
        }
        private val remoteState = RemoteCastController(castContext, queueState, SimpleEventDispatcher(mainHandler), eventEmitter, mainHandler)
        private val messaging = com.bitmovin.player.core.cast.CastPlayer(castContext, mainHandler, eventEmitter, sourceProvider, remoteState, sourcesMapper)
        private val mediaInfoFactory = CastMediaInfoBuilder.CastMediaInfoFactory(::CastMediaInfoBuilder)
        val queue = CastQueueController(
            playerConfig, mediaInfoFactory, sourceProvider, castContext,
            CastStateObserver({ sources, config -> CastQueueBuilder(sources, config, mediaInfoFactory) }, { MediaQueueWrapper(it, scope) }, scope),
            sourcesMapper,
        )
        private val sessionManager = CastSessionManager(store, eventEmitter, sourceProvider, playbackService, queue)
        private val timeService = CastPlaybackController(messaging, eventEmitter, environment)
        /** The receiver's playback time, which the session's time updater dispatches while casting. */
        val timeTracker = CastTimeTracker(messaging)
        val playbackController = CastPlayerController(store, sourceProvider, queue, castContext, messaging, mainHandler, eventEmitter, environment)
            .also(timeService::setSynchronizationPolicy)

        /** The receiver's reported video quality (CastVideoQualityController is out: its base class, core.tracks.PlayerEventHandler, is missing). */
        private val videoQuality = object : PlaybackVideoQualityProvider {
            override fun getPlaybackVideoData() = remoteState.getState().playbackVideoData

            override fun dispose() {}
        }

        val player = CastPlayer(
            store, castContext, messaging, eventEmitter, environment, timeService, timeTracker, playbackController,
            videoQuality,
            // The receiver reports no audio qualities, and the cast audio quality service is not in the tree.
            AudioQualityService {},
            CastTrackObserver(store, messaging), CastPlayerStateObserver(store, messaging),
            PlayerLowLatencyApi(timeService, store), NoOpVrApi(),
            // Nothing in the tree implements the cast source listener (CastSourceHolder is missing).
            object : CastSourceListener {
                override fun onSourceChanged(coreSource: CoreSource) {}

                override fun dispose() {}
            },
            sourcesMapper, remoteState,
        )
        val subtitles = CastSubtitleSync(scope, store, messaging)
        val audio = CastAudioSync(scope, store, messaging)

        override fun dispose() {
            sessionManager.dispose()
            registration.dispose()
        }
    }

    private val cast = castContext?.let { CastParts(it) }
    private val playbackTimeUpdater = PlaybackTimeUpdater(scope, store, playbackTimeProvider, cast?.timeTracker)
    private val playbackStateSync = PlaybackStateSync(store, eventEmitter, exoPlayer)
    private val playbackStateSynchronizer =
        PlaybackStateSynchronizer(scope, store, eventEmitter, playbackService, cast?.playbackController, playbackTimeUpdater)
    private val seekProcessor = com.bitmovin.player.core.live.SeekController(
        scope, store, eventEmitter, sourceProvider, exoPlayer, playbackTimeUpdater,
    )
    private val codecCoordinator = AdDecodingController(playerConfig)
    private val vrController = DefaultVrController(context, eventEmitter)
    private val vrRendererHolder = VrRendererHolder(null)
    private val vrApi = LocalVrApi(eventEmitter, vrController, vrRendererHolder)
    private val cueTracker = CueTracker(store, eventEmitter, exoPlayer)
    /** IMA's ad config, object factory and ads loaders, when the IMA SDK is there. */
    private val ima = createImaSessionParts(context, playerConfig, eventEmitter)
    /** The session's ad parts and the advertising bundle that AdManager creates through them (its session scope). */
    private val adGraph = AdSessionGraph(
        context, playerConfig, eventEmitter, store, scope, timeService, playbackTimeProvider, playbackService, sourceProvider,
        TransferListenerBandwidthMeter(bandwidthMeter, bandwidthMeter.transferListener!!),
        // The ad breaks by source type: AdSourceManager with the SDK's own ads, IMA's (its HLS interstitial loader is out).
        adBreakStore = { bitmovinAds, adViewGroup ->
            AdSourceManager(
                eventEmitter, bitmovinAds,
                ima?.createAdsComponentFactory(
                    eventEmitter, store, scope, deficiencyService, timeService, playbackTimeProvider, playbackService, adViewGroup,
                ),
                NoInterstitialAds,
            )
        },
    )
    /** The ad chain: the first commit's AdManager, PlayerImpl's ad player controller, with IMA's ads loaders. */
    private val ads = AdManager(eventEmitter, playerConfig, adGraph.adViewGroup, adGraph.adEventBus, adGraph.tracking, adGraph, ima?.adsLoader)
    /** Applies the store's local volume to ExoPlayer (Muted/Unmuted); VolumeController hands it to the ad player. */
    private val volumeProcessor = VolumeProcessor(scope, store, eventEmitter, exoPlayer)

    /** The player's volume (0 to 100) and mute state: the store's local volume. */
    var volume: Int
        get() = store.renderer.localVolume.value.value
        set(value) = store.dispatch(PlayerStoreAction.SetLocalVolume(value))
    val isMuted: Boolean get() = store.renderer.localVolume.value.muted

    fun mute() = store.dispatch(PlayerStoreAction.MuteLocal)

    fun unmute() = store.dispatch(PlayerStoreAction.UnmuteLocal)

    /** The local player: the first commit's PlayerImpl, which [playback] plays through. */
    val player = PlayerImpl(
        store,
        eventEmitter,
        environment,
        timeService,
        playbackTimeProvider,
        TimeChangedEmitter(scope, store, playerConfig, eventEmitter),
        playbackService,
        cueTracker,
        VideoQualityController(eventEmitter, DisplaySizeProvider_Impl(context), sourceProvider, environment, exoPlayer, trackSelector),
        AudioTrackSelector(eventEmitter, sourceProvider, environment, exoPlayer, trackSelector),
        ads,
        VolumeController(scope, store, ads),
        VideoFrameRateCalculator(rendererReports, clock),
        ExoPlayerErrorHandler(
            sourceProvider, deficiencyService, exoPlayer,
            LiveErrorRecoveryService(scope, exoPlayer, eventEmitter, sourceProvider, liveOffsetProvider),
            DefaultExoErrorMapper(deficiencyFactory),
        ),
        exoPlaybackExceptionHandler,
        PlaybackSessionCodecCoordinator(store, codecCoordinator, exoPlayer, eventEmitter, exoPlayerConfig, scope),
        PlayerLowLatencyApi(timeService, store),
        VrPlaybackController(eventEmitter, sourceProvider, vrController, vrApi, vrRendererHolder),
        vrApi,
        trackSelector,
        exoPlayer,
    )

    private val playbackDelegate = lazy<PlaybackApi> {
        val seeker = SeekController(store, sourceProvider, timeService)
        PlaylistPlayer(
            playlistConfig, store, eventEmitter, sourceRegistry, sourceProvider, playlist, player,
            // The impression tracker (ImpressionTracker) is out: HttpPoster and SourceFailure are missing.
            null,
            playlistTransitions, playbackStateSync, playbackStateSynchronizer, seekProcessor,
            PlaylistSourceManager(store, sourceRegistry, sourceProvider, eventEmitter, playlist, cast?.queue, playbackService, cast?.playbackController),
            bufferApi,
            CastAwareAdvertisingApi(player, cast?.player, cast?.remoteControl, AdvertisingApiImpl(eventEmitter, adGraph.adViewGroup, store), scope),
            bufferSettingsProcessingService,
            // No class in the tree tracks the metadata for the playlist player to dispose.
            ManagedResource {},
            AnalyticsSourceTracker(store, sourceProvider, exoPlayer),
            PlaybackQualityTracker(scope, store, sourceProvider, eventEmitter, exoPlayer),
            SubtitleTrackBinder(store, scope, cueTracker),
            playbackTimeUpdater,
            LocalStartOffsetService(
                store, sourceProvider, scope, seeker, liveTimeShiftTracker, timeService, TimeShiftSeeker(seeker, store),
            ),
            cast?.remoteControl, cast?.queue, cast?.player,
            // Nothing in the tree implements the cast source controller.
            null,
            cast?.subtitles, cast?.audio,
        )
    }

    /**
     * The playlist player of the first commit: [player] locally and, while a cast session is up, the cast player.
     * Building it (on first use) loads the playlist, so a caller that plays through it does not load it itself.
     */
    val playback: PlaybackApi by playbackDelegate

    override fun dispose() {
        // The playlist player disposes its cast player and syncs; without it, the session does.
        if (playbackDelegate.isInitialized()) playback.dispose() else cast?.run { player.dispose(); subtitles.dispose(); audio.dispose() }
        cast?.dispose()
        player.disposeAll()
        ima?.adsLoader?.dispose()
        volumeProcessor.dispose()
        playlistTransitions.dispose()
        playlist.dispose()
        seekProcessor.dispose()
        playbackStateSynchronizer.dispose()
        playbackStateSync.dispose()
        playbackTimeUpdater.dispose()
        sourceRegistry.dispose()
        rendererReports.dispose()
        exoPlayer.release()
        drmSessionManagerCache.releaseAll()
        rootScope.cancel()
    }
}
