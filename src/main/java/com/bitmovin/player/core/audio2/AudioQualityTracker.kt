package com.bitmovin.player.core.audio2

import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.session.SourceCoroutineScope
import com.bitmovin.player.core.source2.matchesPeriodType
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.SourceAction

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Follows the preferred audio quality of a source and marks the active period's audio selection as
 * automatic when the preference is auto, or as chosen when the preference is its current quality.
 */
internal class AudioQualityTracker(
    private val sourceId: String,
    private val store: SourceStateSource,
    coroutineScope: SourceCoroutineScope,
) : AudioQualityService {
    /**
     * Observation launched on the latest Disconnected state; Connected cancels it.
     */
    private var job: Job? = null
    private val scope = coroutineScope.createMainScope()

    init {
        // Audio qualities are only observed while the connection is disconnected.
        scope.launch {
            store.renderer.remoteConnection.asFlow().collect { connectionState ->
                when (connectionState) {
                    ConnectionState.Connected -> job?.cancel()
                    ConnectionState.Disconnected -> {
                        job?.cancel()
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
        store.playbackSession.preferredAudioQuality.asFlow().collect { quality ->
            val periodUid = store.playbackSession.activePeriodId.value ?: return@collect
            val combinedPeriodId =
                store.playbackSession.selectedAudio.value.keys
                    .firstOrNull {
                        it.matchesPeriodType(periodUid)
                    } ?: return@collect
            val selection = store.playbackSession.selectedAudio.value[combinedPeriodId] ?: return@collect
            // The default (auto) quality marks a quality signaled by the player, and is dispatched
            // with isQualityAutoSelected = true.
            val signaledQuality = quality == AudioQualityDefaults.Default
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
                        isQualityAutoSelected = signaledQuality,
                    ),
                )
            }
        }
    }
}
