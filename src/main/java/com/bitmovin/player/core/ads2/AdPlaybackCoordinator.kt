/*
 * Serves as the BufferPolicy that ad playback uses to control main content: pause and resume go
 * through the state-store helpers with the shared event emitter. After ad breaks have played,
 * onAdBreaksPlayed picks one of two policies to compute a replacement window. It hands that window
 * to the playback controller, which emits an info event through a callback once the replacement is
 * applied.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.advertising.isCurrentAdOfKind
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.handleReplaceContentDuration
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.pause
import com.bitmovin.player.core.state.play

/**
 * This class pauses and resumes content playback around ads and applies the content duration
 * replacement after ad breaks were played.
 */
internal class AdPlaybackCoordinator(
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val playbackTimeProvider: SyncSource,
    private val playbackService: PlaybackController,
    private val defaultBitmovinReplaceContentDurationPolicy: DefaultReplaceContentDurationPolicy,
    private val interstitialsReplaceContentDurationPolicy: ReplaceContentDurationCalculator,
) : BufferPolicy {

    override fun pause() {
        pause(store, eventEmitter, false)
    }

    override fun resume() {
        // Once content has reached Finished, resume does nothing, so no play request is sent after
        // the end of content.
        if (store.playbackState.state.value == PlaybackState.Finished) return

        play(store, eventEmitter)
    }

    override fun onAdBreaksPlayed(playedAdBreaks: List<PlayedAdBreak>) {
        // An empty list computes nothing and emits no event; this guard also matters because all
        // on an empty list would be true.
        if (playedAdBreaks.isEmpty()) return
        val replaceContentDurationPolicy =
            if (playedAdBreaks.all { it.scheduledAdItem.isCurrentAdOfKind() }) {
                interstitialsReplaceContentDurationPolicy
            } else {
                eventEmitter.emit(PlayerEvent.Info("Detected mix of SGAI (interstitials) and CSAI."))
                defaultBitmovinReplaceContentDurationPolicy
            }

        // A null result means no replacement is applied. The info event fires only if the playback
        // controller calls onApplied.
        replaceContentDurationPolicy.computeReplaceContentDuration(playedAdBreaks)?.let { result ->
            playbackService.handleReplaceContentDuration(
                store, playbackTimeProvider,
                result.replacementStartPosition,
                result.replaceDuration,
                onApplied = { emitReplaceContentDurationApplied() }
            )
        }
    }

    private fun emitReplaceContentDurationApplied() {
        eventEmitter.emit(PlayerEvent.Info("Applied ad content duration replacement."))
    }
}
