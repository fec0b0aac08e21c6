/*
 * Keeps the source's subtitle track list and emits add, remove and change events whenever it
 * differs. The source of the tracks follows the remote connection state. When disconnected, the
 * list combines local session flows; when connected, it follows the remote track flow. mediaTracks
 * and sideloadedTracks hold the last list. emitTrackChanges diffs against them before they are
 * replaced. All collection runs in one scope, and dispose cancels it.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source2.matchesPeriodType
import com.bitmovin.player.core.state.SourceStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class SubtitleTrackManager(
    coroutineScope: PlayerCoroutineScope,
    private val store: SourceStateSource,
    private val eventEmitter: ObservableListener,
) : Disposable {

    /**
     * Every job below is launched in this scope, so cancelling it in dispose stops the state
     * collector and both track collectors together.
     */
    private val coroutineScope: CoroutineScope = coroutineScope.createMainScope()

    /**
     * After each update one of these lists is empty. mediaTracks holds the local list and
     * sideloadedTracks holds the remote list.
     */
    private var mediaTracks = listOf<SubtitleTrack>()
    private var sideloadedTracks = listOf<SubtitleTrack>()

    private var connectJob: Job? = null
    private var disconnectJob: Job? = null

    init {
        this.coroutineScope.launch {
            store.renderer.remoteConnection.stateFlow.collect { connectionState ->
                when (connectionState) {
                    // Both jobs are cancelled before the combine job starts, so a stale collector
                    // cannot overwrite the track lists.
                    ConnectionState.Disconnected -> {
                        connectJob?.cancel()
                        disconnectJob?.cancel()
                        disconnectJob = this@SubtitleTrackManager.coroutineScope.launch { combineTrackSourcesInternal() }
                    }

                    ConnectionState.Connected -> {
                        disconnectJob?.cancel()
                        connectJob =
                            this@SubtitleTrackManager.coroutineScope.launch { observeConnectionStateInternal() }
                    }

                    // During a transition the current job keeps running until a final state
                    // arrives.
                    ConnectionState.Disconnecting, ConnectionState.Connecting -> {}
                }
            }
        }
    }

    private suspend fun combineTrackSourcesInternal() {
        // Emits whenever any of the four state flows changes. For example, sideloaded tracks [A],
        // period tracks [B, C] for the matching period and denylist [C] give [A, B]. With no
        // active period, only sideloaded tracks minus denylisted ones remain.
        combine(
            store.playbackSession.activePeriodId.stateFlow,
            store.playbackSession.sideLoadedSubtitleTracks.stateFlow,
            store.playbackSession.manifestSubtitleTracks.stateFlow,
            store.playbackSession.denylistedSubtitleTracks.stateFlow,
        ) { activePeriodId, tracks, periodTracks, removedTracks ->
            // Tracks of the first period matching the active period are added
            val tracksForActivePeriod = periodTracks.keys
                .firstOrNull { activePeriodId != null && it.matchesPeriodType(activePeriodId) }
                ?.let { periodTracks[it] } ?: emptyList()
            (tracks + tracksForActivePeriod) - removedTracks
        }.collect {
            // Events must be emitted before the lists are replaced, because emitTrackChanges reads
            // the previous state through getAllTracks.
            emitTrackChanges(it)
            mediaTracks = it
            sideloadedTracks = emptyList()
        }
    }

    private suspend fun observeConnectionStateInternal() {
        store.playbackSession.remoteSubtitleTracks.stateFlow.collect {
            // Remote tracks replace local ones completely, so the diff is taken against whatever
            // list was shown before.
            emitTrackChanges(it)
            mediaTracks = emptyList()
            sideloadedTracks = it
        }
    }

    override fun dispose() {
        coroutineScope.cancel()
    }

    private fun emitTrackChanges(updatedTracks: List<SubtitleTrack>) {
        // Forced tracks are left out on both sides, so they never cause events. The diff uses
        // equality. For example, previous [A, B] and current [B, C] give removed A and added C.
        val previousTracks = getAllTracks().filterNot { it.isForced }
        val currentTracks = updatedTracks.filterNot { it.isForced }
        val tracksRemoved = previousTracks - currentTracks
        val tracksAdded = currentTracks - previousTracks

        // Both removal events for all tracks come before any addition events.
        tracksRemoved.forEach {
            eventEmitter.emit(SourceEvent.SubtitleTrackRemoved(it))
        }

        tracksRemoved.forEach {
            eventEmitter.emit(SourceEvent.SubtitleRemoved(it))
        }

        tracksAdded.forEach {
            eventEmitter.emit(SourceEvent.SubtitleTrackAdded(it))
        }

        tracksAdded.forEach {
            eventEmitter.emit(SourceEvent.SubtitleAdded(it))
        }

        // SubtitleTracksChanged fires only when the non-forced set actually differs, and it
        // carries both lists.
        if (tracksRemoved.isNotEmpty() || tracksAdded.isNotEmpty()) {
            eventEmitter.emit(SourceEvent.SubtitleTracksChanged(previousTracks, currentTracks))
        }
    }

    private fun getAllTracks(): List<SubtitleTrack> = mediaTracks + sideloadedTracks
}
