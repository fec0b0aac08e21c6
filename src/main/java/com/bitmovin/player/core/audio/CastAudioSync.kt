/*
 * Keeps the audio track in step between the player store and a cast session in both directions.
 * Player-state messages from the cast side are dispatched into the active source's remote selected
 * audio track. A collector follows the active source and sends that source's remote track to the
 * cast side. currentAudioTrack remembers the last track heard from the cast side, so a track that
 * came in is not sent straight back. dispose unsubscribes the listener and cancels all coroutines.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.cast.CastPlayback
import com.bitmovin.player.core.cast.subscribe
import com.bitmovin.player.core.cast.unsubscribe
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.event.PrivateCastEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class CastAudioSync(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val castMessagingService: CastPlayback,
) : Disposable {
    private val scope: CoroutineScope = coroutineScope.createMainScope()
    private var currentAudioTrack: AudioTrack? = null
    /**
     * The reference is held in a field so that the same listener object goes to both subscribe and
     * unsubscribe.
     */
    private val listener = ::onPlayerState
    /**
     * This job collects the current source's track and is replaced whenever the active source
     * changes.
     */
    private var currentJob: Job? = null

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, listener)

        scope.launch {
            store.playbackState.activeSourceId
                .asFlow()
                .collect { sourceId ->
                    // Only the remote audio track of the active source is forwarded
                    currentJob?.cancel()
                    // It is launched in the owning scope, so scope.cancel in dispose also stops
                    // it.
                    currentJob = scope.launch {
                        val sourceState = store.loadTrack(SourceState::class, sourceId)
                        sourceState.remoteSelectedAudioTrack.asFlow()
                            .collect { track ->
                                if (track != currentAudioTrack) {
                                    castMessagingService.setAudio(track?.id)
                                }
                            }
                    }
                }
        }
    }

    private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
        val audio = event.playerState.audio
        // A repeated track is ignored. The field is set before the dispatch, so the resulting
        // store change already equals it when the collector compares.
        if (audio != currentAudioTrack) {
            currentAudioTrack = audio
            // The action targets whichever source is active when the message arrives.
            store.dispatch(
                SourceAction.SetRemoteSelectedAudioTrack(
                    store.playbackState.activeSourceId.value,
                    audio,
                ),
            )
        }
    }

    override fun dispose() {
        // The cast service holds the listener outside the scope, so it is unsubscribed separately
        // from the cancel.
        castMessagingService.unsubscribe(listener)
        scope.cancel()
    }
}
