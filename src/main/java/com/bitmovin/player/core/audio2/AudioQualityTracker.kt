package com.bitmovin.player.core.audio2

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.session.SourceCoroutineScope
import com.bitmovin.player.core.source2.matchesPeriodType
import com.bitmovin.player.core.state.Session2
import com.bitmovin.player.core.state.SourceAction

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AudioQualityTracker(
    private val sourceId: String,
    private val store: Session2,
    coroutineScope: SourceCoroutineScope,
) : Disposable {
    /**
     * Observation launched on the latest Disconnected state; Connected cancels it.
     */
    private var job: Job? = null
    private val scope = coroutineScope.createMainScope()

    init {
        // Audio qualities are only observed while the connection is disconnected.
        scope.launch {
            store.source.connection.state.collect { connectionState ->
                when (connectionState) {
                    ConnectionState.Connected -> job?.cancel()
                    ConnectionState.Disconnected -> {
                        job = scope.launch { observeAudioQualities() }
                    }
                    // Transitional states keep whatever observation is already running.
                    ConnectionState.Connecting, ConnectionState.Disconnecting -> {}
                }
            }
        }
    }

    /**
     * Both the state collector and any observation job run in this scope, so cancelling it stops
     * both.
     */
    override fun dispose() {
        scope.cancel()
    }

    private suspend fun observeAudioQualities() {
        // The selection and period are read fresh on each emission, not captured when collection
        // starts.
        store.playbackSession.audioQualities.flow.collect { quality ->
            val combinedPeriodId =
                store.playbackSession.audioSelections.value.keys
                    .firstOrNull {
                        it.matchesPeriodType(store.playbackSession.periodUid.value)
                    } ?: return@collect
            val selection = store.playbackSession.audioSelections.value[combinedPeriodId] ?: return@collect
            // defaultQuality marks a quality signaled by the player, and is dispatched with
            // signaledByPlayer = true.
            val signaledQuality = quality == PlaybackStateChange.defaultQuality
            val signaledAutoSelection =
                quality == selection.quality && selection.isQualityAutoSelected

            // Only dispatch when the quality was signaled or matches the auto-selected quality of the selection.
            if (signaledQuality || signaledAutoSelection) {
                // Dispatches the selection's stored quality, not the emitted one.
                store.dispatch(
                    SourceAction.UpdateSelectedAudio(
                        sourceId,
                        combinedPeriodId,
                        selection.track,
                        selection.quality,
                        signaledByPlayer = signaledQuality,
                    ),
                )
            }
        }
    }
}
