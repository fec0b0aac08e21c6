/*
 * Tracks how far the active source's loaded window lags behind real time and answers time-shift
 * queries from it. On each change of active source, the cached offset is reset and the new
 * source's window information is collected. The first measured offset is dispatched to the store
 * as that source's session offset. The synchronous getters read the window and session offset from
 * the store and compare them with the latest measurement. dispose cancels the collection.
 */
package com.bitmovin.player.core.live

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.source.TimeProvider
import com.bitmovin.player.core.source.resolveTime
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

internal class LiveTimeShiftTracker(
    private val store: PlaybackStateSource,
    private val exoPlayer: PlayerApi,
    private val timeProvider: TimeProvider,
    coroutineScope: CoroutineScopeProvider,
    private val playerConfig: PlayerConfig,
    private val sourceProvider: SourceList,
) : TimeShiftSource {
    private val scope = coroutineScope.createMainScope()
    private var liveEdgeOffset: Double? = null

    init {
        // collectLatest cancels the previous source's trackPlayback when the active id changes, so
        // only the current source updates liveEdgeOffset.
        scope.launch {
            store.playbackState.activeSourceId.stateFlow.collectLatest { sourceId ->
                liveEdgeOffset = null
                val sourceForId = store.loadTrack(SourceState::class, sourceId)
                trackPlayback(sourceForId, sourceId)
            }
        }
    }

    private fun getCurrentSource(): SourceState =
        store.loadTrack(SourceState::class, store.playbackState.activeSourceId.value)

    /**
     * Reads the source for the active source id; null until trackPlayback
     * registers it.
     */
    private fun getSessionOffset(): Double? = getCurrentSource().liveEdgeOffsetToRealTime.value

    private fun getCurrentState(): LoadedSource? {
        val currentSourceId = store.playbackState.activeSourceId.value
        val currentSourceState = store.loadTrack(SourceState::class, currentSourceId)
        val windowInfo = currentSourceState.windowInformation.value
        return windowInfo as? LoadedSource
    }

    /**
     * With a session offset, the edge is the anchor's resolved time minus that offset in ms minus
     * the window start: 100,000 - 4,000 - 60,000 = 36,000 ms. Without one, it falls back to the
     * window's own liveOffset.
     */
    private fun calculateLiveEdgePosition(windowInformation: LoadedSource): Long {
        return getSessionOffset()?.let {
            timeProvider.resolveTime(windowInformation.anchor) -
                TimeConverter.secondsToMillis(it) - windowInformation.startTime
        } ?: windowInformation.liveOffset // Normal window end position
    }

    private suspend fun trackPlayback(source: SourceState, sourceId: String) {
        // Window updates that are not a LoadedSource are skipped, so liveEdgeOffset stays null
        // until the source has loaded.
        source.windowInformation.stateFlow.filterIsInstance<LoadedSource>().cancellable()
            .collect {
                val currentTime = timeProvider.resolveTime(it.anchor)
                // This is real time minus the window's live edge, for example 100,000 - (60,000 +
                // 36,000) = 4,000 ms, stored as 4.0 s.
                val currentOffset = currentTime - (it.startTime + it.liveOffset)

                liveEdgeOffset = TimeConverter.millisToSeconds(currentOffset)

                val sessionOffset = getSessionOffset()
                // A value is dispatched only while the store holds none for this source. Once one
                // is stored, later updates only refresh liveEdgeOffset.
                if (sessionOffset == null) {
                    store.dispatch(SourceAction.SetLiveEdgeOffsetToRealTime(sourceId, liveEdgeOffset))
                }
            }
    }

    override fun getMaxTimeShift(): Double {
        val isTimeShiftEnabled = playerConfig.playbackConfig.isTimeShiftEnabled
        if (!isTimeShiftEnabled) return 0.0

        val loadedSource = getCurrentState() ?: return 0.0

        val endPositionString = loadedSource.liveOffset

        val currentLiveEdgeOffset = liveEdgeOffset
        val sessionOffset = getSessionOffset()
        // This is the drift since the session offset was taken. For example, a current 6 s against
        // a session 4 s gives 2. If either value is unknown, it is 0.
        val liveEdgeOffsetToRealTime =
            if (currentLiveEdgeOffset != null && sessionOffset != null) currentLiveEdgeOffset - sessionOffset else 0.0
        // A liveOffset of -30,000 ms gives -30 s. With 2 s of drift this becomes -28, so
        // maxTimeShift below is 28.
        val availableTimeShift = TimeConverter.millisToSeconds(endPositionString) + liveEdgeOffsetToRealTime

        // A time shift shallower than the minimum time shift buffer depth is reported as none
        val maxTimeShift = -availableTimeShift
        return if (maxTimeShift > sourceProvider.source.liveConfig.minTimeShiftBufferDepth) {
            0.0
        } else {
            maxTimeShift
        }
    }

    override fun getLivePosition(): Double {
        val loadedSource = getCurrentState() ?: return 0.0

        val currentPosition = exoPlayer.getCurrentPosition()
        // A position of 40,000 ms against an edge of 36,000 ms yields 4.0 s.
        val livePosition = currentPosition - calculateLiveEdgePosition(loadedSource)

        return TimeConverter.millisToSeconds(livePosition)
    }

    override fun getLiveOffset(): Double {
        val loadedSource = getCurrentState() ?: return 0.0
        return TimeConverter.millisToSeconds(calculateLiveEdgePosition(loadedSource))
    }

    override fun dispose() {
        // The getters keep reading from the store after this, but liveEdgeOffset is no longer
        // updated.
        scope.cancel()
    }
}
