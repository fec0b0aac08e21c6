/*
 * Defines which playback-state transitions are allowed, plus play and pause operations that
 * request them through the store. play and pause read the PlaybackReducer's state before
 * dispatching, so their events depend on whether playback was active beforehand. The reducer then
 * applies the requested state only if isValidTransition permits it.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActiveState

fun initialize(store: MetadataStore) {
    store.dispatch(
        PlayerAction.UpdatePlaybackAction(PlaybackState.Initial)
    )
}

// Receiver is the current state, the argument the requested one
internal fun PlaybackState.isValidTransition(
    to: PlaybackState,
): Boolean = when (to) {
    // A reset to Initial is accepted from every state, including Initial itself.
    PlaybackState.Initial -> true
    // No state may move to itself except Initial, so a second pause while Paused is dropped by the
    // reducer.
    PlaybackState.Paused ->
        this == PlaybackState.Play || this == PlaybackState.Playing || this == PlaybackState.Stalled
    // Finished may go back to Play, but not straight to Playing.
    PlaybackState.Play ->
        this == PlaybackState.Initial || this == PlaybackState.Paused || this == PlaybackState.Finished
    PlaybackState.Stalled -> this == PlaybackState.Play || this == PlaybackState.Playing
    PlaybackState.Playing -> this == PlaybackState.Play || this == PlaybackState.Stalled
    PlaybackState.Finished -> this == PlaybackState.Play || this == PlaybackState.Playing
}

internal fun play(store: MetadataStore, eventEmitter: DispatchListener) {
    val playbackState = store.loadTrack(PlaybackReducer::class, null)
    // This is captured before the dispatch, because the dispatch may change the state read here.
    val wasActiveState = playbackState.state.value.isActiveState()
    store.dispatch(PlayerAction.UpdatePlaybackAction(PlaybackState.Play))
    // Emit Play if not already isActiveState
    if (!wasActiveState) {
        eventEmitter.emit(
            PlayerEvent.Play(playbackState.playbackTime.value)
        )
    }
}

internal fun pause(store: MetadataStore, eventEmitter: DispatchListener, isCasting: Boolean) {
    val playbackState = store.loadTrack(PlaybackReducer::class, null)
    val wasActiveState = playbackState.state.value.isActiveState()
    store.dispatch(PlayerAction.UpdatePlaybackAction(PlaybackState.Paused))
    // Emit Paused events only if the previous state was active
    if (wasActiveState) {
        eventEmitter.emit(
            PlayerEvent.Paused(playbackState.playbackTime.value)
        )
        if (isCasting) {
            eventEmitter.emit(PlayerEvent.CastPaused())
        }
    }
}
