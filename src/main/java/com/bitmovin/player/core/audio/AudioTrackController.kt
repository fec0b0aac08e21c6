/*
 * Turns audio state from the session store into source events, choosing the input by remote
 * connection state. While connected, it follows the remote selected track; while disconnected, it
 * combines the active period id with the local selected-audio map. Both paths feed
 * emitAudioChanges and share currentAudioTrack as the previous value, so each event compares
 * against whichever path emitted last.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.audio3.AudioSelection
import com.bitmovin.player.core.audio3.resolveQuality
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source2.matchesPeriodType
import com.bitmovin.player.core.state.SourceStateSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Observes audio track and quality changes from the session store and forwards them to the event emitter.
 *
 * Emits [SourceEvent.AudioTrackChanged] and [SourceEvent.AudioChanged] when the selected audio track changes,
 * and [SourceEvent.AudioQualityChanged] when the quality within the track transitions.
 */
internal class AudioTrackController(
    coroutineScope: PlayerCoroutineScope,
    private val store: SourceStateSource,
    private val eventEmitter: ObservableListener,
) : Disposable {

    /**
     * The connection collector and both jobs are launched in this scope, so cancelling it in
     * dispose stops all of them.
     */
    private val mainScope = coroutineScope.createMainScope()
    private var qualityJob: Job? = null
    private var trackJob: Job? = null
    /**
     * Starts null, so the first non-null selection emits track events with a null old track.
     */
    private var currentAudioTrack: AudioSelection? = null

    init {
        mainScope.launch {
            store.renderer.remoteConnection.asFlow().collect { state ->
                when (state) {
                    ConnectionState.Connected -> {
                        qualityJob?.cancel()
                        // The remote path replaces the local quality collection while the
                        // connection lasts.
                        trackJob = mainScope.launch { observeAudioTrack() }
                    }
                    ConnectionState.Disconnected -> {
                        trackJob?.cancel()
                        qualityJob?.cancel()
                        // Restarting the local collection re-emits against the last remote
                        // selection, so a differing local selection produces change events right
                        // away.
                        qualityJob = mainScope.launch { collectAudioQualityChanges() }
                    }
                    // Transitional states leave whichever job is running untouched.
                    ConnectionState.Disconnecting, ConnectionState.Connecting -> { /* Wait. */ }
                }
            }
        }
    }

    override fun dispose() {
        mainScope.cancel()
    }

    private suspend fun collectAudioQualityChanges() {
        // When either flow emits, the latest pair is re-evaluated; a null period id matches no key
        // and yields a null selection.
        combine(
            store.playbackSession.activePeriodId.asFlow(),
            store.playbackSession.selectedAudio.asFlow(),
        ) { periodId, trackMap ->
            // Look up the selection stored under the first track key that matches [periodId].
            store.playbackSession.selectedAudio.value.keys.firstOrNull { periodId != null && it.matchesPeriodType(periodId) }
                ?.let { trackMap[it] }
        }.collect { selection ->
            emitAudioChanges(currentAudioTrack, selection)
            currentAudioTrack = selection
        }
    }

    private suspend fun observeAudioTrack() {
        store.playbackSession.remoteSelectedAudioTrack.asFlow().collect { audioTrack ->
            val selection = audioTrack?.let { AudioSelection(it, null, isQualityAutoSelected = true) }
            emitAudioChanges(currentAudioTrack, selection)
            currentAudioTrack = selection
        }
    }

    private fun emitAudioChanges(
        oldSelection: AudioSelection?,
        newSelection: AudioSelection?,
    ) {
        // Both track events carry the same old and new track pair.
        if (oldSelection?.track != newSelection?.track) {
            eventEmitter.emit(SourceEvent.AudioTrackChanged(oldSelection?.track, newSelection?.track))
            eventEmitter.emit(SourceEvent.AudioChanged(oldSelection?.track, newSelection?.track))
        }

        // Quality is compared separately from the track, so a quality switch within the same track
        // emits only AudioQualityChanged.
        val oldQuality = oldSelection?.resolveQuality()
        val newQuality = newSelection?.resolveQuality()
        if (oldQuality != newQuality) {
            eventEmitter.emit(
                SourceEvent.AudioQualityChanged(
                    oldAudioQuality = oldQuality,
                    newAudioQuality = newQuality,
                ),
            )
        }
    }
}
