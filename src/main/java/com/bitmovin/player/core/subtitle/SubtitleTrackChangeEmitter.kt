/*
 * Reports subtitle track changes as source events, choosing where the selection comes from by the
 * remote connection state. While connected, it follows the remote selected track and reports it as
 * is. While disconnected, it follows the local selected track, reports forced tracks as no track,
 * and invalidates track selections when the track changes. Both observers share previousTrack, so
 * the first event after a switch compares against the last track seen by either side. All
 * collection runs in one main scope that dispose cancels.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.abr.SelectionInvalidator
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.state.SourceStateSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class SubtitleTrackChangeEmitter(
    private val store: SourceStateSource,
    private val eventEmitter: ObservableListener,
    private val trackSelector: SelectionInvalidator,
    coroutineScope: PlayerCoroutineScope,
) : Disposable {

    private val scope = coroutineScope.createMainScope()

    private var connectJob: Job? = null
    private var disconnectJob: Job? = null

    private var previousTrack: SubtitleTrack? = null
    private var currentTrack: SubtitleTrack? = null

    init {
        // Connecting and Disconnecting are ignored, so the active observer keeps running until the
        // connection settles.
        scope.launch {
            store.renderer.remoteConnection.asFlow().collect { connectionState ->
                when (connectionState) {
                    ConnectionState.Connecting, ConnectionState.Disconnecting -> {}
                    ConnectionState.Connected -> {
                        // Stops the local observer so only the remote flow reports changes while
                        // connected.
                        disconnectJob?.cancel()
                        connectJob = scope.launch { observeSubtitleTrack() }
                    }
                    ConnectionState.Disconnected -> {
                        // Both jobs are cancelled before the local observer restarts, so only one
                        // observer reports at a time.
                        connectJob?.cancel()
                        disconnectJob?.cancel()
                        disconnectJob = scope.launch { observeForcedSubtitleTrack() }
                    }
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun observeForcedSubtitleTrack() {
        store.playbackSession.selectedSubtitleTrack.asFlow().collect { subtitleTrack ->
            if (subtitleTrack != currentTrack) {
                trackSelector.invalidateSelections()
            }

            // Forced tracks are reported as no track
            val oldTrack = previousTrack?.takeUnless { it.isForced }
            val newTrack = subtitleTrack?.takeUnless { it.isForced }
            emitTrackChangeEvents(oldTrack, newTrack)

            // Overwrite previous track with the latest one
            previousTrack = subtitleTrack
            currentTrack = subtitleTrack
        }
    }

    private suspend fun observeSubtitleTrack() {
        store.playbackSession.remoteSelectedSubtitleTrack.asFlow().collect { subtitleTrack ->
            emitTrackChangeEvents(previousTrack, subtitleTrack)

            // Overwrite previous track with the latest one
            previousTrack = subtitleTrack
        }
    }

    private fun emitTrackChangeEvents(oldTrack: SubtitleTrack?, newTrack: SubtitleTrack?) {
        // Equal old and new tracks, including both null, emit nothing. Otherwise two events are
        // emitted, SubtitleTrackChanged first.
        if (newTrack == oldTrack) return
        eventEmitter.emit(SourceEvent.SubtitleTrackChanged(oldTrack, newTrack))
        eventEmitter.emit(SourceEvent.SubtitleChanged(oldTrack, newTrack))
    }
}
