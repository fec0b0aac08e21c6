/*
 * Mirrors the cues the media3 player is showing as CueEnter and CueExit events. Each onCues
 * callback exits every active cue and then enters each cue of the new group, so the events always
 * describe the latest group. dispose removes the listener and sets a flag that blocks any callback
 * still in flight.
 */
package com.bitmovin.player.core.subtitle

import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.state.PlaybackStateSource

internal class CueTracker(
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val exoPlayer: PlayerApi
) : SubtitleTrackDefaults, SubtitleTrackController {
    // Set on dispose so that cue callbacks arriving afterwards emit no events
    private var disposed = false
    /**
     * Holds cues that have been entered but not yet exited, in the order they were entered.
     */
    private val activeCues: MutableList<Cue> = mutableListOf()
    private val cueListener = object : Player.Listener {
        override fun onCues(cues: CueGroup) {
            applyCues(cues.cues)
        }
    }

    init {
        exoPlayer.addListener(cueListener)
    }

    private fun applyCues(cues: List<androidx.media3.common.text.Cue>?) {
        if (disposed) {
            return
        }

        clearActiveCues()
        cues?.let {
            // Every cue in one group gets the same start time, taken from the current playback
            // time.
            val playTime = store.playbackState.playbackTime.value
            cues.forEach { cueEnter(it.fromMedia3Cue(playTime)) }
        }
    }

    private fun clearActiveCues() {
        // Each cueExit removes the element at index 0, so the list shrinks on every pass. Exit
        // events therefore follow entry order.
        while (activeCues.size > 0) {
            cueExit(activeCues[0])
        }
    }

    /**
     * Callers outside this class can also enter cues here, and onCues clears those cues as well.
     */
    override fun cueEnter(cue: Cue) {
        activeCues.add(cue)
        eventEmitter.emit(PlayerEvent.CueEnter(cue))
    }

    override fun cueExit(cue: Cue) {
        activeCues.remove(cue)
        eventEmitter.emit(PlayerEvent.CueExit(cue))
    }

    override fun dispose() {
        exoPlayer.removeListener(cueListener)
        disposed = true
    }
}
