/*
 * Builds the playback state store and the ExoPlayerAdapter directly, so a test can drive playback
 * without going through Player.create. The constructor first makes a coroutine scope named
 * "Player". It then makes a PlaybackStateStore over the given source ids and active id. Last, init
 * wires renderer reports, analytics and bandwidth measurement into the adapter. Errors and
 * warnings raised through the DeficiencyService go straight to the supplied dispatcher, so a test
 * sees them as ordinary player events.
 */
package com.bitmovin.player.core

import android.content.Context
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.analytics.ReadingPeriodAnalyticsCollector
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.ExoPlayerAdapter
import com.bitmovin.player.core.drm2.RendererReportProcessor
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
import com.bitmovin.player.core.renderer.BitmovinRenderersFactory
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.ObservableState
import com.bitmovin.player.core.state.PlaybackReducer
import com.bitmovin.player.core.state.PlaybackStateStore
import com.bitmovin.player.core.state.PlayerStateStore
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.StateStore

/**
 * The playlist's store and media3's ExoPlayer behind ExoPlayerAdapter, built as drm2.PlayerFactory builds it
 * (the SDK's renderers, stock DefaultTrackSelector and LoadControl), for the tests that begin behind the licence
 * check.
 */
internal class PlaybackParts(
    context: Context,
    eventEmitter: PlayerEventDispatcher,
    config: PlayerConfig,
    sourceIds: List<String>,
    activeSourceId: String,
) {
    /**
     * The anonymous object meets CoroutineScopeProvider through the members it delegates to the
     * created BitmovinCoroutineScope. The same scope is handed to both RendererReportProcessor and
     * the adapter.
     */
    val scope: CoroutineScopeProvider = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create("Player") {}
    /**
     * The reducer starts with sourceIds as the playlist and activeSourceId as the current entry.
     * The adapter gets this same instance, so a test can read or dispatch to it while playback
     * runs.
     */
    val store = PlaybackStateStore(
        PlayerStateStore(StateStore(), PlayerStore.create(config)),
        PlaybackReducer(ObservableState(sourceIds), ObservableState(activeSourceId)),
    )
    /**
     * Kept as a field so a test can reach the selector that the adapter also uses.
     */
    val trackSelector = DefaultTrackSelector(context)
    val exoPlayer: ExoPlayerAdapter

    init {
        // Forwards errors and warnings one-to-one to eventEmitter, so subscribers to that
        // dispatcher receive them.
        val deficiencyService = object : DeficiencyService {
            override fun emitPlayerError(errorEvent: PlayerEvent.Error) = eventEmitter.emit(errorEvent)
            override fun emitPlayerWarning(warningEvent: PlayerEvent.Warning) = eventEmitter.emit(warningEvent)
        }
        val analyticsCollector = ReadingPeriodAnalyticsCollector()
        val rendererReports = RendererReportProcessor(scope, analyticsCollector, deficiencyService)
        // One config object serves both the renderers factory and the adapter, so they agree on
        // its settings.
        val exoPlayerConfig = config.createExoPlayerConfig(false)
        // This meter is both the bandwidth estimate and, through its transfer listener, the
        // receiver of transfer callbacks. The !! throws during construction if that listener is
        // null.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        exoPlayer = ExoPlayerAdapter(
            context, store, scope, eventEmitter, trackSelector, DefaultLoadControl(), analyticsCollector,
            rendererReports, BitmovinRenderersFactory(context, eventEmitter, rendererReports, exoPlayerConfig),
            TransferListenerBandwidthMeter(bandwidthMeter, bandwidthMeter.transferListener!!), exoPlayerConfig,
        )
    }
}
