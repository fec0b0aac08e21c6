/*
 * Links player pausing to ad-break state. On construction the class registers itself with the
 * source controller, then starts two main-scope coroutines that watch the store: one sets the
 * player's play-when-ready from the decoder-release flag, the active ad break and the playback
 * state, and the other emits a warning when that flag turns true. load() sets the flag, and
 * dispose() cancels the coroutines and clears the registration.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.ExoPlayerConfig
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.playback2.isActiveState
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.PlayerAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PlaybackSessionCodecCoordinator(
    private val store: PlaybackStateSource,
    private val codecCoordinator: SourceController,
    private val exoPlayer: PlayerApi,
    private val eventEmitter: DispatchListener,
    exoPlayerConfig: ExoPlayerConfig,
    coroutineScope: CoroutineScopeProvider
) : SourceHandle {
    private val scope = coroutineScope.createMainScope("PlaybackSessionCodecCoordinator")

    /**
     * Read once at construction; it decides between attach and detach both in init and in dispose,
     * so the two stay paired.
     */
    private val coordinatorEnabled = exoPlayerConfig.isAdPlayer

    init {
        if (coordinatorEnabled) {
            codecCoordinator.attach(this)
        } else {
            codecCoordinator.detach(this)
        }
        observeAdWarning()
        observeCodecState()
    }

    private fun observeCodecState() {
        val playWhenReadyFlow = store.playbackState.releaseVideoDecoderOnAdBreak.stateFlow
        val isAdActiveFlow = store.playbackState.activeAdBreak.stateFlow
        val playerStateFlow = store.playbackState.state.stateFlow

        // The player pauses only when all three hold. For example, flag true, ad break active and
        // an inactive state give shouldPause true, so play-when-ready becomes false; any other mix
        // sets it back to true.
        combine(
            playWhenReadyFlow,
            isAdActiveFlow,
            playerStateFlow
        ) { playWhenReady, isAdActive, playbackState ->
            val shouldPause = playWhenReady && isAdActive && !playbackState.isActiveState()
            exoPlayer.updatePlayWhenReady(!shouldPause)
        }.launchIn(scope)
    }

    private fun observeAdWarning() {
        val playWhenReadyFlow = store.playbackState.releaseVideoDecoderOnAdBreak.stateFlow

        // A StateFlow replays its current value, so a flag already true at start warns at once;
        // equal repeated values are not emitted again.
        playWhenReadyFlow.onEach { playWhenReady ->
            if (playWhenReady) {
                eventEmitter.emit(
                    PlayerEvent.Warning(
                        PlayerWarningCode.MainContentDecodingDuringAdsDisabled,
                        "Main content decoding during ads disabled to allow ad playback."
                    )
                )
            }
        }.launchIn(scope)
    }

    override fun dispose() {
        // Stops both observers before the registration is cleared.
        scope.cancel()
        if (coordinatorEnabled) {
            codecCoordinator.attach(null)
        } else {
            codecCoordinator.detach(null)
        }
    }

    override suspend fun load() {
        // Holds the player paused before the flag is set; the flag change then re-runs the
        // combined observer, which may set play-when-ready again.
        exoPlayer.updatePlayWhenReady(false)
        store.dispatch(PlayerAction.SetReleaseVideoDecoderOnAdBreakAction(true))
    }
}
