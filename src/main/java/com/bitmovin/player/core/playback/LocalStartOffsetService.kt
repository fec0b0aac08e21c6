/*
 * Applies a live source's configured start position once playback first reaches Play or Playing,
 * and keeps a playhead check running for the active source. One coroutine filters playback states
 * through PlayStateFlow and OffsetAppliedFlow, then either resets the time shift when latency has
 * drifted from a target latency or seeks to the configured start offset. A second coroutine
 * restarts for each active source id and re-runs handlePlayhead until it returns false. Both run
 * in one main scope that dispose cancels.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.live.LoadedSource
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.TimeShiftSource
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceState
import kotlin.math.abs
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

internal class LocalStartOffsetService(
    private val store: PlaybackStateSource,
    private val sourceProvider: SourceList,
    coroutineScope: CoroutineScopeProvider,
    private val timeShiftService: Seeker,
    private val liveEdgeProvider: TimeShiftSource,
    private val timeService: SyncController,
    private val startPositionHolder: TimeShiftSeeker,
) : Disposable {

    private val scope = coroutineScope.createMainScope("LocalStartOffsetService")
    /**
     * OffsetAppliedFlow reads this to drop later play states; only collectPlaybackState sets it,
     * and only to true, so the offset is applied at most once per instance.
     */
    internal var startOffsetApplied = false
        private set

    init {
        scope.launch { collectPlaybackState() }
        scope.launch {
            // collectLatest cancels the previous source's observation when the active id changes,
            // so only the current source is checked.
            store.playbackState.activeSourceId.stateFlow.collectLatest { id -> observeSource(id) }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun collectPlaybackState() {
        OffsetAppliedFlow(PlayStateFlow(store.playbackState.state.stateFlow), this)
            .collect {
                val sourceId = store.playbackState.activeSourceId.value
                // A missing window or source skips this state, and the next Play or Playing
                // emission retries.
                val loaded = store.loadTrack(SourceState::class, sourceId).windowInformation.value ?: return@collect
                val source = sourceProvider.getSourceByUrl(sourceId) ?: return@collect
                if (loaded is LoadedSource) {
                    applyStartOffset(source, loaded)
                    // Set even when nothing moved, for example with no target latency and no
                    // startOffset.
                    startOffsetApplied = true
                }
            }
    }

    private suspend fun observeSource(sourceId: String) {
        val source = sourceProvider.getSourceByUrl(sourceId) ?: return
        val window = store.loadTrack(SourceState::class, sourceId)
        val isLiveSource = window.windowInformation.stateFlow
            .let { LiveSourceFlow(it) }
            .distinctUntilChanged()

        // combine emits only after all four flows have emitted once, so the first check waits
        // about one second for the first tick; the ticker then forces a re-check every second.
        combine(
            store.playbackState.state.stateFlow,
            // Seeking while the playhead mode is a seek or a time shift.
            store.playbackState.playheadMode.stateFlow.map { it !is PlaybackAction.Playback },
            isLiveSource,
            ticker,
        ) { status, isSeeking, isLive, _ ->
            startPositionHolder.handlePlayhead(
                source,
                store.playbackState.playheadMode.value,
                status,
                isSeeking,
                isLive,
            )
        }
            .takeWhile { it }
            .collect(NoOpCollector)
    }

    private fun applyStartOffset(source: CoreSource, loadedSource: LoadedSource) {
        val targetLatency = source.liveConfig.targetLatency
        if (targetLatency != null) {
            correctLatency(targetLatency)
        } else {
            // Any playhead mode other than Playback skips the offset.
            when (store.playbackState.playheadMode.value) {
                PlaybackAction.Playback -> {
                    applyStartOffsetOption(source.config.options, loadedSource)
                }
                else -> Unit
            }
        }
    }

    private fun applyStartOffsetOption(
        options: SourceOptions,
        loadedSource: LoadedSource,
    ) {
        val startOffset = options.startOffset ?: return
        val reference = options.startOffsetTimelineReference
            ?: TimelineReferencePoint.End
        when (reference) {
            TimelineReferencePoint.Start -> {
                // A window whose start equals its end gives no range to offset from, so no seek is
                // made.
                when (loadedSource.startTime) {
                    loadedSource.endTime -> return
                    else -> Unit
                }
            }
            TimelineReferencePoint.End -> Unit
        }
        seekTimeShift(startOffset, reference)
    }

    private fun correctLatency(latency: Double) {
        val currentLatency = timeService.latency ?: return
        // Example: target 3 s and current 6 s differ by 3, under 5, so nothing changes; a current
        // latency of 9 s would reset the time shift to 0.
        if (abs(currentLatency - latency) < 5.0) return
        // Too far from the target latency, reset the time shift
        timeShiftService.timeShift(0.0, false, null)
    }

    private fun seekTimeShift(offset: Double, reference: TimelineReferencePoint) {
        val maxTimeShift = liveEdgeProvider.maxTimeShift
        val relative = when (reference) {
            TimelineReferencePoint.Start -> offset + maxTimeShift
            TimelineReferencePoint.End -> offset
        }
        // coerceIn needs maxTimeShift to be at most 0, else it throws; with maxTimeShift -60,
        // Start offset 10 gives -50, End offset -90 gives -60 and End offset 5 gives 0.
        val result = relative.coerceIn(maxTimeShift, 0.0)
        timeShiftService.timeShift(result, false, null)
    }
}
