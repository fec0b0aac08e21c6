/*
 * Tracks live-stream timing for the active source, including time shift, latency, duration and
 * whether the DVR window is exceeded, and steers latency toward a target. On each new active
 * source id it applies that source's live config and, for live windows only, follows the playback
 * state. While playing, every playback-time update runs the target-sync strategy and the DVR
 * check. While paused, a loop re-applies the current latency as live offset until the DVR window
 * is exceeded. setSynchronizationPolicy must run before duration or sync calls, because
 * playbackService is lateinit.
 */
package com.bitmovin.player.core.live

import androidx.media3.common.C
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.emitIncorrectApiUsage
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.getWindowOrNull
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.PlayerConfigService
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.source.TimeConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.max

internal class DefaultTimeService(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val configService: PlayerConfigService,
    private val exoPlayer: PlayerApi,
    private val liveEdgeProvider: TimeShiftSource,
    private val lowLatencySeekService: TargetSyncStrategy,
    private val liveOffsetTranslator: LiveOffsetSource,
    private val sourceProvider: SourceList,
) : SyncController {
    /**
     * Main-thread scope that owns every coroutine started here; dispose cancels it.
     */
    private val scope = coroutineScope.createMainScope("DefaultTimeService")
    /**
     * Job collecting playback time while Playing; at most one is kept active.
     */
    private var playbackJob: Job? = null
    /**
     * Job of the paused sync loop; at most one is kept active.
     */
    private var syncJob: Job? = null
    private var lastLatency = 0.0
    private var disposed = false
    private var lastSeekTime = -1L

    /**
     * Store state for the active source, found by its id; null when there is no active source or
     * the store has no entry for it.
     */
    private val activeSourceState: SourceState?
        get() = sourceProvider.activeSource?.id?.let { store.findTrack(SourceState::class, it) }

    init {
        // collectLatest cancels the previous source's collection, and with it the child jobs
        // launched in that coroutineScope, as soon as a new source id arrives.
        scope.launch {
            store.playbackState.activeSourceId.stateFlow.collectLatest { sourceId ->
                val activeSource = sourceProvider.getSourceByUrl(sourceId) ?: return@collectLatest
                applyLiveConfig(activeSource.liveConfig)
                // The inner scope keeps this block suspended until cancelled, and it is the parent
                // of the playback and sync jobs.
                kotlinx.coroutines.coroutineScope { collectPlaybackStates(this, sourceId) }
            }
        }
    }

    override fun getLiveEdgeOffset(): Double =
        liveEdgeProvider.liveOffset

    override fun getTimeShift(): Double {
        val livePosition = liveEdgeProvider.livePosition
        val filterTimeShift = filterTimeShift(livePosition)
        // The result is clamped to the maximum time shift. For example, with maxTimeShift -60, a
        // live position of -10 gives -10, -1 gives 0.0 and -100 gives -60.
        return max(filterTimeShift, maxTimeShift)
    }

    override fun dispose() {
        disposed = true
        // Cancelling the scope stops the source collection, the playback observer and the sync
        // loop together.
        scope.cancel()
        liveEdgeProvider.dispose()
    }

    // Positions closer to the live edge than the threshold count as live (0.0).
    private fun filterTimeShift(timeShift: Double): Double {
        return if (timeShift <= TIME_SHIFT_LIVE_THRESHOLD) {
            timeShift
        } else {
            0.0
        }
    }

    private suspend fun applyLiveConfig(liveConfig: SourceLiveConfig) {
        // Each source starts from its own live config: latency bookkeeping, target latency,
        // catch-up and fallback settings, then the target is pushed to the offset translator.
        lastLatency = 0.0
        configuredTargetLatency = liveConfig.targetLatency
        setCatchupConfig(liveConfig.catchupConfig)
        setFallbackConfig(liveConfig.fallbackConfig)
        applyConfiguredTargetLatency()
    }

    private suspend fun syncLatency() {
        // Sync is skipped on this tick if latency, the current target offset or the latest offset
        // is unknown.
        val latency = latency ?: return
        val targetLatency = liveOffsetTranslator.fetchCurrentLiveOffset() ?: return
        val currentPosition = liveOffsetTranslator.fetchLatestLiveOffset() ?: return

        // The strategy receives both configs and playbackService; the call throws if
        // setSynchronizationPolicy has not yet been called.
        lowLatencySeekService.synchronizeTarget(
            latency,
            targetLatency,
            currentPosition,
            catchupConfig,
            fallbackConfig,
            playbackService,
        )
    }

    private suspend fun applyConfiguredTargetLatency() {
        liveOffsetTranslator.setLiveOffset(configuredTargetLatency)
    }

    private fun checkDvrWindowExceeded(): Boolean {
        // The getter re-reads the timeline each time, so the emitted event and the returned value
        // come from separate reads.
        if (dvrWindowExceeded) {
            eventEmitter.emit(PlayerEvent.DvrWindowExceeded())
        }

        return dvrWindowExceeded
    }

    override fun setTargetLatency(targetLatency: Double?) {
        val activeSource = sourceProvider.activeSource
        if (activeSource == null) {
            eventEmitter.emitIncorrectApiUsage("Target latency cannot be set when there is no active playback session")
            return
        }
        // The target is recorded in the store even when playback is time-shifted, so
        // getTargetLatency reflects it at once.
        store.dispatch(SourceAction.SetLiveEdgeOffsetToRealTime(activeSource.id, targetLatency))

        // The new offset is applied to playback only at the live edge; a time-shifted position is
        // left alone.
        if (timeShift == 0.0) {
            scope.launch {
                val currentLatency = liveOffsetTranslator.fetchLatestLiveOffset()
                emitLatency(eventEmitter, currentLatency, targetLatency)
                liveOffsetTranslator.setLiveOffset(targetLatency)
            }
        }
    }

    private var catchupSetting: TargetSynchronizationConfig? = null
    private var fallbackSetting: TargetSynchronizationConfig? = null
    private var configuredTargetLatency: Double? = null

    /**
     * Must be set through setSynchronizationPolicy before getDuration or syncLatency run,
     * otherwise access throws.
     */
    lateinit var playbackService: PlaybackController

    override fun setSynchronizationPolicy(synchronizationPolicy: PlaybackController) {
        playbackService = synchronizationPolicy
    }

    override fun getCatchupConfig(): TargetSynchronizationConfig? =
        catchupSetting

    override fun getFallbackConfig(): TargetSynchronizationConfig? =
        fallbackSetting

    override fun getDuration() =
        when {
            // Live sources report infinite duration. Otherwise the player's duration is converted
            // to seconds, and an unset duration yields -1.0.
            playbackService.isLive() -> {
                Double.POSITIVE_INFINITY
            }
            else -> {
                exoPlayer.duration.takeUnless { it == C.TIME_UNSET }?.let(TimeConverter::millisToSeconds) ?: -1.0
            }
        }

    override fun getLatency(): Double? =
        liveOffsetTranslator.getCurrentLiveOffset()

    override fun getMaxTimeShift(): Double =
        liveEdgeProvider.maxTimeShift

    override fun getTargetLatency(): Double? =
        activeSourceState?.liveEdgeOffsetToRealTime?.value

    override fun setCatchupConfig(config: TargetSynchronizationConfig?) {
        catchupSetting = config
    }

    override fun setFallbackConfig(config: TargetSynchronizationConfig?) {
        fallbackSetting = config
    }

    private suspend fun collectPlaybackStates(scope: CoroutineScope, sourceId: String) {
        val sourceState = store.loadTrack(SourceState::class, sourceId)
        combine(
            flow = sourceState.windowInformation.stateFlow,
            flow2 = store.playbackState.state.stateFlow,
        ) { timeSegment, playbackState ->
            filterPlaybackState(timeSegment, playbackState)
        }.filterNotNull()
            .distinctUntilChanged()
            .collect { playbackState ->
                when (playbackState) {
                    // Playing and Paused are handled separately, so at most one of the two jobs
                    // runs. Any other state cancels both.
                    PlaybackState.Playing -> startPlaybackObserver(scope)
                    else -> playbackJob?.cancel()
                }
                when (playbackState) {
                    PlaybackState.Paused -> startSyncLoop(scope)
                    else -> syncJob?.cancel()
                }
            }
    }

    // Playback states are only forwarded for live windows (LoadedSource) that have a window start time
    // (isLive is set when they have none).
    private fun filterPlaybackState(timeSegment: TimeSegment?, playbackState: PlaybackState): PlaybackState? {
        return playbackState.takeIf {
            timeSegment != null && timeSegment.isLiveSegment() && !timeSegment.isLive
        }
    }

    private fun startPlaybackObserver(scope: CoroutineScope) {
        // A second Playing emission must not start a duplicate collector.
        if (playbackJob?.isActive == true) {
            return
        }

        playbackJob = scope.launch {
            lastSeekTime = -1L
            store.playbackState.playbackTime.stateFlow.collect(TimeShiftCollector())
        }
    }

    private fun startSyncLoop(scope: CoroutineScope) {
        // This guard prevents stacking loops if Paused is seen again while one is running.
        if (syncJob?.isActive == true) {
            return
        }

        syncJob = scope.launch {
            while (isActive) {
                // While paused, the live offset is re-applied every SYNC_INTERVAL_MS from the
                // current latency.
                liveOffsetTranslator.setLiveOffset(latency)
                if (checkDvrWindowExceeded()) {
                    applyConfiguredTargetLatency()
                    // Once the paused position falls out of the DVR window, the configured target
                    // is restored and the loop stops. The cancel takes effect at the following
                    // delay.
                    cancel()
                }
                delay(SYNC_INTERVAL_MS)
            }
        }
    }

    private inner class TimeShiftCollector : FlowCollector<Double> {
        /**
         * The time value itself is unused; each update only triggers a sync pass and a DVR check.
         */
        override suspend fun emit(value: Double) {
            syncLatency()
            checkDvrWindowExceeded()
        }
    }

    private val dvrWindowExceeded: Boolean
        get() {
            // The check uses window 0's default position as the live edge. If there is no window,
            // the window counts as exceeded.
            exoPlayer.currentTimeline.getWindowOrNull(0)?.let { window ->
                val liveEdge = TimeConverter.millisToSeconds(window.defaultPositionMs)
                val bufferPosition =
                    TimeConverter.millisToSeconds(exoPlayer.currentPosition) + configService.getDuration()
                // The buffer end must stay at or after liveEdge plus maxTimeShift. For example,
                // with liveEdge 100 s and maxTimeShift -60, the limit is 40; a position of 30 s
                // plus a configured duration of 5 gives 35, which is below 40, so the window is
                // exceeded.
                return (bufferPosition < liveEdge + maxTimeShift)
            }
            return true
        }

    companion object {
        /**
         * Positions above -3 s are reported as 0.0 by filterTimeShift.
         */
        private const val TIME_SHIFT_LIVE_THRESHOLD = -3.0
        private const val SYNC_INTERVAL_MS = 100L
    }
}
