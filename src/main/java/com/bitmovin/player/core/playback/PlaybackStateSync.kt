/*
 * Mirrors the media3 player's play-when-ready flag, playback state and suppression reason into the
 * PlaybackStateSource store. It also emits Play, Paused and Ready events as the stored state moves
 * between inactive and active. Construction registers a Player.Listener and at once pushes the
 * current player state through the same two dispatch methods. Each listener callback does nothing
 * while a remote connection is connected or connecting. Because an event handler may dispose this
 * object synchronously, the disposed flag is rechecked after emits before any further store
 * updates.
 */
package com.bitmovin.player.core.playback

import androidx.media3.common.Player
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.connection.isConnectedOrConnecting
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.playback2.AudioPauseReason
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActiveState
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.PlayerAction.SetPlaybackSuppressedAction
import com.bitmovin.player.core.state.PlayerAction.SetPlayheadModeAction
import com.bitmovin.player.core.state.PlayerAction.UpdatePlaybackAction

internal class PlaybackStateSync(
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val exoPlayer: PlayerApi
) : Disposable {

    /**
     * Set by dispose. Callbacks and dispatches check it so they stop once a handler has disposed
     * this object mid-dispatch.
     */
    private var disposed = false

    private val currentPosition: Double get() = store.playbackState.playbackTime.value
    private val playbackStateValue: PlaybackState get() = store.playbackState.state.value
    private val suppressionReason: PlaybackAction get() = store.playbackState.playheadMode.value
    /**
     * Ensures Ready is emitted only once per instance, on the first STATE_READY seen.
     */
    private var readyEmitted = false

    private val listener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (disposed) return
            val connectionState = store.renderer.remoteConnection.value
            if (connectionState.isConnectedOrConnecting) return

            // For user-requested changes the play/pause dispatch is skipped, and only the playback
            // state is re-evaluated.
            if (reason != Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) {
                dispatchPlayWhenReady(playWhenReady, exoPlayer.playbackState, exoPlayer.playbackSuppressionReason)
                if (disposed) return
            }
            dispatchPlaybackState(exoPlayer.playbackState)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (disposed) return
            val connectionState = store.renderer.remoteConnection.value
            if (connectionState.isConnectedOrConnecting) return

            // Snapshot of the playhead mode taken before dispatching. If anything changes the mode
            // during the dispatch, for example an event handler, the check below leaves that new
            // mode in place.
            val previousPlaybackAction = suppressionReason
            dispatchPlaybackState(playbackState)
            if (disposed) return

            // Reaching READY resets the playhead mode to Playback only when the dispatch above did
            // not change it.
            if (playbackState == Player.STATE_READY && suppressionReason == previousPlaybackAction) {
                store.dispatch(SetPlayheadModeAction(PlaybackAction.Playback))
            }
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            if (disposed) return
            val connectionState = store.renderer.remoteConnection.value
            if (connectionState.isConnectedOrConnecting) return

            // Only the suppression reason arrives with this callback, so the flag and state are
            // read from the player.
            dispatchPlayWhenReady(exoPlayer.playWhenReady, exoPlayer.playbackState, playbackSuppressionReason)
        }
    }

    init {
        exoPlayer.addListener(listener)
        // Handle the internal player's initial state
        dispatchPlayWhenReady(exoPlayer.playWhenReady, exoPlayer.playbackState, exoPlayer.playbackSuppressionReason)
        // Runs after the play-when-ready dispatch, so READY can promote a freshly stored Play to
        // Playing.
        dispatchPlaybackState(exoPlayer.playbackState)
    }

    private fun dispatchPlayWhenReady(playWhenReady: Boolean, playbackState: Int, suppressionReason: Int) {
        // Read before any store update, so Play fires only when moving from inactive to playing,
        // and Paused only when leaving an active state.
        val isActive = playbackStateValue.isActiveState()
        // Example: playWhenReady true, no suppression and player state BUFFERING stores Play but
        // not Playing; Playing is stored later, when READY arrives.
        if (playWhenReady && suppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
            store.dispatch(UpdatePlaybackAction(PlaybackState.Play))
            if (!isActive) eventEmitter.emitEvent(PlayerEvent.Play(currentPosition))
            if (disposed) return
            if (playbackState == Player.STATE_READY) {
                store.dispatch(UpdatePlaybackAction(PlaybackState.Playing))
            }
        } else {
            // Playback is not running here. With no suppression this is a plain pause; otherwise a
            // suppressed state carrying the audio reason is stored, and an unrecognized reason
            // also emits a warning.
            val playbackAction = when (suppressionReason) {
                Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> SetPlaybackSuppressedAction(AudioPauseReason.TransientAudioFocusLoss)
                Player.PLAYBACK_SUPPRESSION_REASON_UNSUITABLE_AUDIO_OUTPUT -> SetPlaybackSuppressedAction(AudioPauseReason.UnsuitableAudioRoute)
                Player.PLAYBACK_SUPPRESSION_REASON_NONE -> UpdatePlaybackAction(PlaybackState.Paused)
                else -> {
                    eventEmitter.emit(PlayerEvent.Warning(code = PlayerWarningCode.General, message = "Unknown playback suppression reason detected"))
                    SetPlaybackSuppressedAction(AudioPauseReason.Unknown)
                }
            }
            store.dispatch(playbackAction)
            // Paused is emitted for both a pause and a suppression, provided the state was active
            // beforehand.
            if (isActive) eventEmitter.emitEvent(
                PlayerEvent.Paused(currentPosition)
            )
        }
    }

    private fun dispatchPlaybackState(playbackState: Int) {
        // Read before dispatching, for the same reason as in dispatchPlayWhenReady.
        val isActive = playbackStateValue.isActiveState()
        when (playbackState) {
            Player.STATE_READY -> {
                if (!readyEmitted) {
                    readyEmitted = true
                    eventEmitter.emitEvent(PlayerEvent.Ready())
                }
                // READY promotes to Playing only if the stored state was already active, for
                // example after Play was stored while buffering.
                if (isActive) store.dispatch(
                    UpdatePlaybackAction(
                        PlaybackState.Playing
                    )
                )
            }

            Player.STATE_BUFFERING -> {
                // Buffering becomes Stalled only when playback is active and the playhead mode
                // is plain playback (no seek or time shift pending); otherwise the state is left unchanged.
                if (suppressionReason == PlaybackAction.Playback && isActive) {
                    store.dispatch(UpdatePlaybackAction(PlaybackState.Stalled))
                }
            }

            // ENDED stores Finished whatever the current state is. STATE_IDLE has no branch and
            // changes nothing.
            Player.STATE_ENDED -> {
                store.dispatch(UpdatePlaybackAction(PlaybackState.Finished))
            }
        }
    }

    /**
     * Emits first and then checks disposed, so any event whose handler unloaded the player
     * synchronously is followed by an incorrect-API-usage warning.
     */
    private fun DispatchListener.emitEvent(event: PlayerEvent) {
        emit(event)
        if (disposed) {
            val eventClassName = event::class.simpleName
            emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.IncorrectApiUsage,
                    "Possible incorrect API usage: `$eventClassName` event handling caused the player to be unloaded. " +
                            "If you are calling `Player.unload()` or `Player.destroy()`, please make sure to dispatch it to the main looper (E.g. " +
                            "with `mainHandler.post {}` or `mainScope.launch {}`)."
                )
            )
        }
    }

    /**
     * After this, listener callbacks return at once, and any dispatch already running stops at its
     * next disposed check.
     */
    override fun dispose() {
        disposed = true
        exoPlayer.removeListener(listener)
    }
}
