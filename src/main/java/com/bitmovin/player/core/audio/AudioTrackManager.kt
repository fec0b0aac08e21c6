/*
 * Turns the playback session's audio state into track and quality lists, and emits an event for
 * each difference from the last reported state. A collector on the remote connection state
 * switches between two sources. While disconnected, it uses the active period's track groups and
 * selection. While connected, it uses the remote track list and selected track. Each update is
 * first diffed against the stored fields and only then replaces them, so the next update is diffed
 * against this one.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source2.matchesPeriodType
import com.bitmovin.player.core.state.SourceStateSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Computes the [AudioTrack] list and its qualities and reports changes to it.
 *
 * While disconnected, the audio tracks are taken from the track groups and track selections of the current period;
 * while connected, from the audio tracks and the selected audio track of the playback session.
 * Changes are reported via the events:
 * - [SourceEvent.AudioAdded]
 * - [SourceEvent.AudioRemoved]
 * - [SourceEvent.AudioTrackAdded]
 * - [SourceEvent.AudioTrackRemoved]
 * - [SourceEvent.AudioTracksChanged]
 * - [SourceEvent.AudioQualityAdded]
 * - [SourceEvent.AudioQualityRemoved]
 * - [SourceEvent.AudioQualitiesChanged].
 */
internal class AudioTrackManager(
    coroutineScope: PlayerCoroutineScope,
    private val store: SourceStateSource,
    private val eventEmitter: ObservableListener,
) : Disposable {
    /**
     * Every collector runs in this scope, so cancelling it in dispose stops all of them.
     */
    private val scope = coroutineScope.createMainScope()
    private var connectJob: Job? = null
    private var disconnectJob: Job? = null

    /**
     * Stored state for the track-group source: each track mapped to its qualities. It is emptied
     * whenever the remote source stores its tracks.
     */
    private var trackMap: Map<AudioTrack, List<AudioQuality>> = emptyMap()
    /**
     * Stored state for the remote source: the remote tracks, which carry no qualities. It is
     * emptied whenever the track-group source stores its map.
     */
    private var audioTracks: List<AudioTrack> = emptyList()
    /**
     * Qualities of the selected track as last reported; the baseline for the next quality diff.
     */
    private var qualities: List<AudioQuality> = emptyList()

    init {
        scope.launch {
            store.renderer.remoteConnection.asFlow().collect {
                when (it) {
                    ConnectionState.Connected -> {
                        connectJob?.cancel()
                        disconnectJob = scope.launch { collectTrackSelection() }
                    }

                    // Transitional states leave whichever collector is running untouched.
                    ConnectionState.Disconnecting, ConnectionState.Connecting -> Unit
                    ConnectionState.Disconnected -> {
                        disconnectJob?.cancel()
                        connectJob?.cancel()
                        // Both jobs are cancelled first, so a repeated Disconnected does not leave
                        // two collectors writing the stored state.
                        connectJob = scope.launch { collectTrackGroups() }
                    }
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun collectTrackGroups() {
        combine(
            store.playbackSession.activePeriodId.asFlow(),
            store.playbackSession.availableAudio.asFlow(),
            store.playbackSession.selectedAudio.asFlow(),
        ) { currentPeriodId, trackGroupsMap, trackSelectionsMap ->
            val currentPeriod = trackGroupsMap.keys.firstOrNull { currentPeriodId != null && it.matchesPeriodType(currentPeriodId) }
            Pair(
                currentPeriod?.let { trackGroupsMap[it] } ?: emptyMap(),
                currentPeriod?.let { trackSelectionsMap[it] },
            )
        }.collect { (audioTracksChanges, audioSelectionChanges) ->
            emitTrackChanges(audioTracksChanges, audioSelectionChanges?.track)
            trackMap = audioTracksChanges
            // Clearing the remote list keeps the merged map limited to this source's tracks.
            audioTracks = emptyList()
            qualities = audioSelectionChanges?.track?.let { audioTracksChanges[it] } ?: emptyList()
        }
    }

    private suspend fun collectTrackSelection() {
        store.playbackSession.remoteAudioTracks.asFlow().combine(
            store.playbackSession.remoteSelectedAudioTrack.asFlow(),
        ) { audioTracks, selectedAudioTrack ->
            Pair(audioTracks, selectedAudioTrack)
        }.collect { (audioTracksChanges, audioSelectionChanges) ->
            emitTrackChanges(audioTracksChanges.associateWith { emptyList() }, audioSelectionChanges)
            trackMap = emptyMap()
            audioTracks = audioTracksChanges
            qualities = emptyList()
        }
    }

    /**
     * Union of both sources' stored state. Each collector empties the other source's field, so
     * after an update this holds only the tracks of the source that last updated.
     */
    private fun mergedTrackMap() = trackMap + audioTracks.associateWith { emptyList<AudioQuality>() }

    private fun emitTrackChanges(trackGroupsMap: Map<AudioTrack, List<AudioQuality>>, track: AudioTrack?) {
        // Example: with stored tracks A and B and new tracks B and C, A is removed, C is added,
        // and AudioTracksChanged receives [A, B] and then [B, C].
        val removed = mergedTrackMap() - trackGroupsMap.keys
        val added = trackGroupsMap - mergedTrackMap().keys
        // All added and removed events of one update carry this same playback time.
        val position = store.playbackState.playbackTime.value

        removed.forEach {
            eventEmitter.emit(SourceEvent.AudioTrackRemoved(it.key))
            eventEmitter.emit(SourceEvent.AudioRemoved(it.key, position))
        }
        added.forEach {
            eventEmitter.emit(SourceEvent.AudioTrackAdded(it.key))
            eventEmitter.emit(SourceEvent.AudioAdded(it.key, position))
        }

        // An update that changes only the qualities or the selected track emits no
        // AudioTracksChanged.
        if (removed.isNotEmpty() || added.isNotEmpty()) {
            eventEmitter.emit(SourceEvent.AudioTracksChanged(mergedTrackMap().keys.toList(), trackGroupsMap.keys.toList()))
        }

        // With no selected track, or one missing from the new map, an empty list is diffed, so all
        // stored qualities are reported removed.
        emitQualityChanges(track?.let { trackGroupsMap[it] } ?: emptyList())
    }

    private fun emitQualityChanges(audioQualities: List<AudioQuality>) {
        // List subtraction drops every occurrence of each quality that appears in the other list.
        val removed = qualities - audioQualities
        val added = audioQualities - qualities

        removed.forEach {
            eventEmitter.emit(SourceEvent.AudioQualityRemoved(it))
        }
        added.forEach { eventEmitter.emit(SourceEvent.AudioQualityAdded(it)) }

        // AudioQualitiesChanged is sent only after at least one added or removed event, with the
        // old list first and the new list second.
        if (removed.isEmpty() && added.isEmpty()) {
            return
        }

        eventEmitter.emit(
            SourceEvent.AudioQualitiesChanged(
                qualities,
                audioQualities,
            ),
        )
    }
}
