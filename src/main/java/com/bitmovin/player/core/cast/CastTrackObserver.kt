/*
 * Keeps the store's remote audio and subtitle track lists in line with what the Cast receiver
 * reports. On construction it subscribes to GetAvailableAudio and GetAvailableSubtitles events
 * from CastPlayback. Each event dispatches an action that replaces the matching track list for the
 * source active at that moment. dispose unsubscribes the same two listener instances, which are
 * held in fields for that purpose.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.event.PrivateCastEvent

internal class CastTrackObserver(
    private val store: PlaybackStateSource,
    private val castMessagingService: CastPlayback,
) : Disposable {
    private val subtitlesListener = onGetAvailableSubtitles()
    private val audioListener = onGetAvailableAudio()

    init {
        castMessagingService.subscribe(PrivateCastEvent.GetAvailableSubtitles::class, subtitlesListener)
        castMessagingService.subscribe(PrivateCastEvent.GetAvailableAudio::class, audioListener)
    }

    private fun onGetAvailableSubtitles(): (PrivateCastEvent.GetAvailableSubtitles) -> Unit = {
        updateSubtitleTracks(it)
    }

    private fun onGetAvailableAudio(): (PrivateCastEvent.GetAvailableAudio) -> Unit = {
        updateAudioTracks(it)
    }

    private fun updateAudioTracks(privateEvent: PrivateCastEvent.GetAvailableAudio) {
        // The source id is read when the event arrives, so a list that comes in after the active
        // source changes is stored under the new source; toList copies the tracks into a List for
        // the action.
        store.dispatch(
            SourceAction.SetRemoteAudioTracks(
                sourceId = store.playbackState.activeSourceId.value,
                tracks = privateEvent.audioTracks.toList(),
            ),
        )
    }

    private fun updateSubtitleTracks(privateEvent: PrivateCastEvent.GetAvailableSubtitles) {
        store.dispatch(
            SourceAction.SetRemoteSubtitleTracks(
                sourceId = store.playbackState.activeSourceId.value,
                tracks = privateEvent.subtitleTracks.toList(),
            ),
        )
    }

    override fun dispose() {
        castMessagingService.unsubscribe(audioListener)
        castMessagingService.unsubscribe(subtitlesListener)
    }
}
