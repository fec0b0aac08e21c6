package com.bitmovin.player.core.factory

import android.content.Context
import android.os.SystemClock
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsCollector
import com.bitmovin.player.core.audio2.AudioTrackSelector
import com.bitmovin.player.core.buffer.BufferGuard
import com.bitmovin.player.core.deficiency.DeficiencyEventFactory
import com.bitmovin.player.core.deficiency.DeficiencyMessageProvider
import com.bitmovin.player.core.deficiency.PlayerDeficiencyEmitter
import com.bitmovin.player.core.di.PlaybackFactories
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.ExoPlayerAdapter
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import com.bitmovin.player.core.drm2.RendererReportProcessor
import com.bitmovin.player.core.errors.ExoPlayerErrorHandler
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
import com.bitmovin.player.core.live.DefaultTimeService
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
import com.bitmovin.player.core.playback.SeekController
import com.bitmovin.player.core.playback.SourceProvider3
import com.bitmovin.player.core.playback.SourceRegistry
import com.bitmovin.player.core.quality.VideoQualityController
import com.bitmovin.player.core.renderer.BitmovinRenderersFactory
import com.bitmovin.player.core.retry.PlaybackExceptionHandler
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.DisplaySizeProvider_Impl
import com.bitmovin.player.core.source.TimeProvider
import com.bitmovin.player.core.state.PlaybackStateStore
import com.bitmovin.player.core.state.PlayerStateStore
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.StateStore
import com.bitmovin.player.core.subtitle.CueTracker
import com.bitmovin.player.core.videoquality.VideoFrameRateCalculator
import com.bitmovin.player.core.vr.LocalVrApi
import com.bitmovin.player.core.vr.VrPlaybackController
import com.bitmovin.player.core.vr.VrRendererHolder
import com.bitmovin.player.core.vr2.DefaultVrController
import kotlinx.coroutines.cancel

/**
 * The playback session that the player graph builds once the licence step has passed: the playlist's
 * store, media3's ExoPlayer behind ExoPlayerAdapter, and the first commit's PlayerImpl with its services
 * (time, seeking, playback, state syncs, qualities, subtitles, errors, ad decoding, low latency, VR).
 */
internal class PlaybackSessionGraph(
    context: Context,
    playerConfig: PlayerConfig,
    playlistConfig: PlaylistConfig,
    exoPlayerConfig: ExoPlayerConfig,
    eventEmitter: PlayerEventDispatcher,
) : Disposable {
    private val rootScope = BitmovinCoroutineScope.create("PlaybackSession")
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by rootScope {}

    /** The session's clock: wall-clock milliseconds; relative times count from the device's boot. */
    private val clock = object : TimeProvider {
        override val currentTime: Long get() = System.currentTimeMillis()

        override fun baseTime(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()
    }

    /** Live synchronisation may jump back to its target only beyond the buffer's restart threshold. */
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
    val exoPlayer = ExoPlayerAdapter(
        context, store, scope, eventEmitter, trackSelector, DefaultLoadControl(), analyticsCollector, rendererReports,
        BitmovinRenderersFactory(context, eventEmitter, rendererReports, exoPlayerConfig),
        TransferListenerBandwidthMeter(bandwidthMeter, bandwidthMeter.transferListener!!), exoPlayerConfig,
    )
    val sourceRegistry = SourceRegistry(eventEmitter, store, playlistConfig, playerConfig)
    val sourceProvider = SourceProvider3(store, sourceRegistry)
    private val environment = PlayerEnvironment(context, playerConfig)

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
        AudioTrackSelector(eventEmitter, sourceProvider, environment, exoPlayer, trackSelector),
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
