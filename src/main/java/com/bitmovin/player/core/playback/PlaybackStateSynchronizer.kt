/*
 * Listens to the store's playback state flow and, for each new state, tells the local or cast
 * playback controller to play or pause and emits the matching player events. The previous state
 * stays in currentPlaybackState so handlers can detect transitions such as leaving Stalled, and
 * wasPlayingBeforeStall records whether a stall interrupted Playing. Local or cast playback is
 * chosen again on each call from the renderer's remote connection state. Calling dispose cancels
 * the scope, which stops further updates.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.isConnectedOrConnecting
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.live.Resettable
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Drives the active playback service from playback state updates and emits the matching player events.
 */
internal class PlaybackStateSynchronizer(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val localPlaybackService: PlaybackController,
    private val castPlaybackService: PlaybackController?,
    private val playbackTimeTranslator: Resettable
) : Disposable {

    private val coroutineScope: CoroutineScope = coroutineScope.createMainScope()
    /**
     * Seeded from the store so the first emitted state is compared against the real current state,
     * not a default.
     */
    private var currentPlaybackState: PlaybackState = store.playbackState.state.value
    private var wasPlayingBeforeStall: Boolean = false

    init {
        currentPlaybackState = store.playbackState.state.value
        // Each emitted state runs processPlaybackUpdate inside this scope until dispose cancels
        // it.
        store.playbackState.state.stateFlow.onEach(::processPlaybackUpdate).launchIn(this.coroutineScope)
    }

    private fun processPlaybackUpdate(state: PlaybackState) {
        // Released on every state change, including Initial, before any handler runs.
        playbackTimeTranslator.release()

        when (state) {
            PlaybackState.Initial -> { /* Nothing going on here */
            }

            PlaybackState.Finished -> handlePlaybackFinished()
            PlaybackState.Paused   -> handlePaused()
            PlaybackState.Play     -> handlePlay()
            PlaybackState.Playing  -> handlePlaying()
            PlaybackState.Stalled  -> handleStallStarted()
        }

        // Assigned only after the handler ran, so handlers still see the previous state in
        // currentPlaybackState.
        currentPlaybackState = state
    }

    override fun dispose() = coroutineScope.cancel()

    /* Helpers */

    private val currentTime: Double get() = store.playbackState.playbackTime.value

    private fun isCasting(): Boolean {
        return store.renderer.remoteConnection.value.isConnectedOrConnecting
    }

    private fun getActivePlaybackService(): PlaybackController = when {
        // While a remote connection is connected or connecting, a cast controller must have been
        // supplied, because the !! throws on null.
        isCasting() -> castPlaybackService!!
        else -> localPlaybackService
    }

    /* Handlers for different states */

    private fun handlePaused() {
        // Going from Stalled to Paused closes the stall event pair before the seek check.
        if (currentPlaybackState == PlaybackState.Stalled) {
            eventEmitter.emit(PlayerEvent.StallEnded())
        }

        // A pending seek keeps the playback service untouched
        if (isSeeking) {
            return
        }

        getActivePlaybackService().pause()
    }

    private val isSeeking: Boolean
        get() = store.playbackState.playheadMode.value != PlaybackAction.Playback

    private fun handlePlaybackFinished() {
        getActivePlaybackService().pause()
        eventEmitter.emit(PlayerEvent.PlaybackFinished())

        if (isCasting()) {
            eventEmitter.emit(PlayerEvent.CastPlaybackFinished())
        }
    }

    private fun handlePlay() {
        getActivePlaybackService().play()
    }

    private fun handleStallStarted() {
        // Recorded so that handlePlaying can tell a resumed stall from a fresh start of playback.
        wasPlayingBeforeStall = currentPlaybackState == PlaybackState.Playing
        eventEmitter.emit(PlayerEvent.StallStarted())
    }

    private fun handlePlaying() {
        getActivePlaybackService().play()

        if (currentPlaybackState == PlaybackState.Stalled) {
            eventEmitter.emit(PlayerEvent.StallEnded())
            // A stall that interrupted Playing resumes without a new Playing event, while a stall
            // entered from another state such as Play still gets Playing after StallEnded.
            if (wasPlayingBeforeStall) return
        }

        eventEmitter.emit(PlayerEvent.Playing(currentTime))

        if (isCasting()) {
            eventEmitter.emit(PlayerEvent.CastPlaying())
        }
    }
}
