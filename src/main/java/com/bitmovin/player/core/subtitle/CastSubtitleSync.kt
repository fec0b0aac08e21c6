/*
 * Keeps the cast receiver's subtitle selection and the active source's remote selected subtitle
 * track in step, in both directions. Player state events from the receiver are normalised,
 * remembered in selectedTrack and dispatched to the store. A coroutine watches the remote track of
 * whichever source is active and sends it to the receiver, unless it equals the track the receiver
 * last reported. That check stops a change that came from the receiver from being sent straight
 * back. dispose unsubscribes the listener and cancels the coroutine.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Syncs subtitle track changes with the cast receiver.
 */
internal class CastSubtitleSync(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val castMessagingService: CastPlayback,
) : Disposable {

    private val scope = coroutineScope.createMainScope()
    /**
     * Kept in a field so that the same function instance can be passed to unsubscribe in dispose.
     */
    private val playerStateListener: (playerState: PrivateCastEvent.PlayerState) -> Unit = { onPlayerState(it) }
    /**
     * Last subtitle reported by the receiver, with the off track stored as null.
     */
    private var selectedTrack: SubtitleTrack? = null

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, playerStateListener)
        scope.launch { observeSourceChanges() }
    }

    override fun dispose() {
        castMessagingService.unsubscribe(playerStateListener)
        scope.cancel()
    }

    private suspend fun observeSourceChanges() {
        // collectLatest cancels the inner collection when the active source changes, so only the
        // current source's remote track is forwarded.
        store.playbackState.activeSourceId.asFlow().collectLatest { sourceId ->
            store.loadTrack(SourceState::class, sourceId)
                .remoteSelectedSubtitleTrack
                .asFlow()
                .collect { track ->
                    if (track != selectedTrack) {
                        // A null track passes a null id.
                        castMessagingService.setSubtitle(track?.id)
                    }
                }
        }
    }

    private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
        // The receiver's off track becomes null so it compares equal to "no selection" in the
        // store.
        val playerSubtitle = event.playerState.subtitle.takeUnless { it == SubtitleTrackDefaults.offTrack }
        // Repeated events with an unchanged subtitle dispatch nothing.
        if (playerSubtitle != selectedTrack) {
            selectedTrack = playerSubtitle
            // The action targets whichever source is active when the event arrives.
            store.dispatch(
                SourceAction.SetRemoteSelectedSubtitleTrack(
                    sourceId = store.playbackState.activeSourceId.value,
                    subtitleTrack = playerSubtitle,
                ),
            )
        }
    }
}
