/*
 * Follows one source inside a shared player. A timeline listener stores each new timeline and
 * reports preparation when the source's window first appears as a non-placeholder. When a media
 * period is set, a coroutine waits, with a timeout, for a timeline that resolves the period's id.
 * It then selects tracks on the playback thread and forwards them to the track translator.
 * Releasing the source stops later timeline and selection work, and dispose cancels every
 * coroutine launched here.
 */
package com.bitmovin.player.core.source2

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.abr.AdAwareTrackSelector
import com.bitmovin.player.core.buffer.SegmentPool
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.findWindow
import com.bitmovin.player.core.tracks.TrackSelectionsListener
import com.bitmovin.player.core.tracks.TracksListener
import com.bitmovin.player.core.playback.PlaybackLifecycle
import com.bitmovin.player.core.session.PlaybackThreadHolder
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.SourceAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class MediaSourceStateAggregator(
    private val sourceId: String,
    parentCoroutineScope: PlayerCoroutineScope,
    private val store: SourceStateSource,
    private val exoPlayer: PlayerApi,
    private val sourceStateListener: PlaybackLifecycle,
    private val mediaTrackTranslator: TracksListener,
    private val bufferUpdateService: SegmentPool,
    private val trackSelectionTranslator: TrackSelectionsListener,
    private val trackSelector: AdAwareTrackSelector,
    private val eventEmitter: ObservableListener,
    private val exoPlayerDispatcherProvider: PlaybackThreadHolder,
) : MediaSourceController {

    /**
     * Every callback below runs in this scope, so cancelling it in dispose also drops pending
     * waits and notifications.
     */
    private val mainScope = parentCoroutineScope.createMainScope("MediaSourceStateAggregator")
    private val rendererCapabilities = exoPlayer.rendererCapabilities

    /**
     * Set only by releaseSource and never cleared, so timeline handling and track selection stay
     * off after a release.
     */
    private var released = false
    /**
     * Guards onPrepared so it fires at most once per preparation; a placeholder window leaves it
     * false, so later timelines are checked again.
     */
    private var windowReady = false

    /**
     * Makes SetActivePeriodId go out only for the first track selection; releaseSource sets it
     * too, so a selection after release dispatches nothing.
     */
    private var initialTracksEmitted = false

    private val currentPeriodState = MutableStateFlow<Timeline?>(null)

    private val timelineListener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            if (released) return
            // The timeline is stored before the windowReady check, so setPeriod waiters still see
            // updates after preparation.
            currentPeriodState.value = timeline
            if (windowReady) return
            // If the timeline has no window for sourceId, nothing changes and the next timeline is
            // tried.
            val window = timeline.findWindow(sourceId) ?: return
            windowReady = !window.isPlaceholder
            if (windowReady) {
                mainScope.launch {
                    sourceStateListener.onPrepared()
                }
            }
        }
    }

    init {
        exoPlayer.addListener(timelineListener)
    }

    /**
     * Detaches the listener first, so no timeline arrives while the scope is being cancelled.
     */
    override fun dispose() {
        exoPlayer.removeListener(timelineListener)
        mainScope.cancel()
    }

    private suspend fun selectTracks(
        playlist: PlaylistStateAggregator,
        period: MediaPeriod,
        timeline: Timeline,
    ) {
        if (released) return
        // Selection runs on the playback thread dispatcher, and the result is forwarded from the
        // main scope.
        val trackSelection = withContext(exoPlayerDispatcherProvider.playbackThreadDispatcher) {
            trackSelector.selectTracks(
                rendererCapabilities,
                period.trackGroups,
                MediaSource.MediaPeriodId(playlist.playlist.uid),
                timeline,
                true,
            )
        }
        mediaTrackTranslator.onTracksChanged(playlist, trackSelection.tracks)
        if (!initialTracksEmitted) {
            initialTracksEmitted = true
            // Marks this playlist as the source's active period once its first tracks are known.
            store.dispatch(SourceAction.SetActivePeriodId(sourceId, playlist.playlist))
        }
    }

    override fun releaseSource(mediaSource: MediaSource) {
        // Setting all three flags stops further selection and dispatch, and lets a reused listener
        // skip new timelines.
        initialTracksEmitted = true
        released = true
        windowReady = false
        mainScope.launch {
            sourceStateListener.onReleased()
        }
    }

    override fun prepareSource(mediaSource: MediaSource) {
        mainScope.launch { sourceStateListener.reset() }
    }

    override fun updateTimeline(mediaSource: MediaSource, timeline: Timeline) {
        // Timeline changes are handled by the player listener.
    }

    override fun setPeriod(initialPeriodUid: Any, mediaPeriod: MediaPeriod) {
        mainScope.launch {
            // StateFlow replays its current value, so an earlier timeline that already resolves
            // initialPeriodUid matches at once. Null timelines and timelines without the id are
            // skipped until the timeout.
            val formatSourcePair = withTimeoutOrNull(PeriodIds.timelineWaitTimeout) {
                currentPeriodState.mapNotNull { timeline ->
                    timeline?.let {
                        PeriodIds.findPeriodId(it, initialPeriodUid, sourceId)?.let { periodId ->
                            Pair(it, periodId)
                        }
                    }
                }.first()
            }
            // On timeout a general warning is emitted and no tracks are selected for this period.
            if (formatSourcePair == null) {
                eventEmitter.emit(SourceEvent.Warning(
                    code = SourceWarningCode.General,
                    message = "Timing information for the source is missing. Track information might be incomplete or missing."
                ))
                return@launch
            }
            selectTracks(formatSourcePair.second, mediaPeriod, formatSourcePair.first)
        }
    }

    override fun setTrackSelections(periodUid: Any, exoTrackSelections: Array<ExoTrackSelection?>) {
        mainScope.launch {
            // Suspends until some key in the period states matches the type built from periodUid,
            // and stops without forwarding if the flow ends first.
            val playlist = store.playbackSession.periodStates()
                .stateFlow()
                .mapNotNull { it.keys.find { periodId ->
                    PeriodTypeUtils.matchesPeriodType(periodId, TrackHandle.factory.create(periodUid))
                } }
                .firstOrNull() ?: return@launch
            trackSelectionTranslator.onSelectionsChanged(exoTrackSelections, playlist)
        }
    }

    override fun reset() {
        // Reset only asks the buffer service to update, inside the cancellable main scope.
        mainScope.launch { bufferUpdateService.update() }
    }
}
