/*
 * Keeps the store's active source id in step with the player and emits a playlist transition when
 * it changes. Media item transitions and source selection changes both feed updateTransition. The
 * listener is added at construction and removed in dispose.
 */
package com.bitmovin.player.core.wiring

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.getSourceId
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlaybackStateSource

internal class PlaylistTransitionTracker(
    private val store: PlaybackStateSource,
    private val exoPlayer: PlayerApi,
    private val eventEmitter: DispatchListener,
    private val sourceProvider: SourceList,
) : SelectionListener {
    private val listener =
        object : Player.Listener {
            // A null mediaItem gives a null id, so nothing is updated.
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: @Player.MediaItemTransitionReason Int) {
                reportTransition(
                    store.playbackState.activeSourceId.value,
                    mediaItem?.getSourceId(),
                )
            }
        }

    init {
        exoPlayer.addListener(listener)
    }

    /**
     * The previous argument is ignored; the store's active id serves as the previous source.
     */
    override fun onSourceChanged(previous: CoreSource?, current: CoreSource?) {
        updateTransition(
            store.playbackState.activeSourceId.value,
            current?.id,
        )
    }

    private fun reportTransition(previousSourceId: String?, sourceId: String?) {
        updateTransition(previousSourceId, sourceId)
    }

    private fun updateTransition(previousSourceId: String?, sourceId: String?) {
        // A null new id leaves the store untouched; otherwise it is stored before any event.
        sourceId?.also { nonNullCurrent ->
            store.dispatch(PlayerAction.SetActiveSourceIdAction(nonNullCurrent))
            // Fires only on a change from a known id, e.g. "a" to "b", not "a" to "a" or null to
            // "b".
            if (previousSourceId != null && previousSourceId != sourceId) {
                emitPlaylistTransition(previousSourceId, nonNullCurrent)
            }
        }
    }

    private fun emitPlaylistTransition(previousSourceId: String, sourceId: String) {
        // If either id no longer resolves to a source, no event is emitted.
        val from = sourceProvider.getSourceByUrl(previousSourceId) ?: return
        val to = sourceProvider.getSourceByUrl(sourceId) ?: return
        eventEmitter.emit(PlayerEvent.PlaylistTransition(from, to))
    }

    override fun dispose() {
        exoPlayer.removeListener(listener)
    }
}
