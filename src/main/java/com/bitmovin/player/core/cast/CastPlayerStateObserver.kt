/*
 * Copies the duration reported by the Cast receiver into the playback state store. On construction
 * it subscribes to PlayerState events from CastPlayback, and each event dispatches
 * SetRemoteDuration for whichever source is active when the event arrives. dispose removes the
 * listener.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.event.PrivateCastEvent

internal class CastPlayerStateObserver(
    private val store: PlaybackStateSource,
    private val castMessagingService: CastPlayback,
) : Disposable {
    /**
     * Kept in a field so that dispose unsubscribes the exact lambda instance that init subscribed.
     */
    private val playerStateListener = onPlayerStateChanged()

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, playerStateListener)
    }

    private fun onPlayerStateChanged(): (PrivateCastEvent.PlayerState) -> Unit = {
        updatePlaybackState(it)
    }

    private fun updatePlaybackState(playerState: PrivateCastEvent.PlayerState) {
        store.dispatch(
            SourceAction.SetRemoteDuration(
                sourceId = store.playbackState.activeSourceId.value,
                duration = playerState.playerState.duration,
            ),
        )
    }

    override fun dispose() {
        castMessagingService.unsubscribe(playerStateListener)
    }
}
