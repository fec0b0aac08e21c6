/*
 * Keeps the store's playback time current by polling a time source every 25 ms and dispatching
 * SetPlaybackTimeAction. init collects the remote connection state. Connected starts polling the
 * remote source, Disconnected starts polling the local one, and the transitional states leave the
 * running poll alone. release dispatches a single immediate reading from the source that matches
 * the current connection state, and dispose cancels the scope together with every poll.
 */
package com.bitmovin.player.core.live

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.PlayerAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class PlaybackTimeUpdater(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val localPlaybackTimeProvider: SyncSource,
    private val remotePlaybackTimeProvider: SyncSource?,
) : Resettable, Disposable {

    /**
     * Parent of the connection-state collector and of both polling jobs.
     */
    private val scope = coroutineScope.createMainScope()
    /**
     * Holds the local polling job started on Disconnected.
     */
    private var connectedJob: Job? = null
    /**
     * Holds the remote polling job started on Connected.
     */
    private var disconnectedJob: Job? = null

    private inner class ConnectionStateCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            when (value) {
                ConnectionState.Connected -> {
                    // The local poll is stopped before the remote poll starts.
                    connectedJob?.cancel()
                    disconnectedJob = scope.launch { pollRemoteTime() }
                }

                ConnectionState.Disconnected -> {
                    // Both jobs are cancelled before local polling begins, so a Disconnected event
                    // leaves exactly one poll running.
                    disconnectedJob?.cancel()
                    connectedJob?.cancel()
                    connectedJob = scope.launch { pollLocalTime() }
                }

                // During a transition, whichever poll is already running keeps writing.
                ConnectionState.Disconnecting,
                ConnectionState.Connecting,
                -> {
                    // no-op
                }
            }
        }

    }

    init {
        scope.launch { store.renderer.remoteConnection.stateFlow.collect(ConnectionStateCollector()) }
    }

    /**
     * Polls the playback time of the local player and dispatches it to the store.
     */
    private suspend fun pollLocalTime() {
        // Ends when its job or the scope is cancelled, and delay also throws on cancellation.
        while (coroutineContext.isActive) {
            store.dispatch(PlayerAction.SetPlaybackTimeAction(localPlaybackTimeProvider.currentTime))
            delay(25)
        }
    }

    /**
     * Polls the playback time of the remote player during casting and dispatches it to the store.
     */
    private suspend fun pollRemoteTime() {
        while (coroutineContext.isActive) {
            // Requires a remote provider whenever Connected is reached; a null one throws
            // NullPointerException and ends this job.
            store.dispatch(PlayerAction.SetPlaybackTimeAction(remotePlaybackTimeProvider!!.currentTime))
            delay(25)
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    override fun release() {
        // Reads the connection's current value instead of the flow, and dispatches nothing during
        // transitional states.
        when (store.renderer.remoteConnection.value) {
            ConnectionState.Connected -> {
                // Same non-null requirement on the remote provider as the remote poll.
                store.dispatch(PlayerAction.SetPlaybackTimeAction(remotePlaybackTimeProvider!!.currentTime))
            }
            ConnectionState.Disconnected -> {
                store.dispatch(PlayerAction.SetPlaybackTimeAction(localPlaybackTimeProvider.currentTime))
            }
            ConnectionState.Disconnecting,
            ConnectionState.Connecting,
            -> {
                // no-op
            }
        }
    }
}
