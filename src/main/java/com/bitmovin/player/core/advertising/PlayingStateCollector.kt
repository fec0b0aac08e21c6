package com.bitmovin.player.core.advertising

import com.bitmovin.player.core.playback2.PlaybackState

internal class PlayingStateCollector () {

    /** Whether [playerState] is one of the playing states. */
    suspend fun checkPlayingState(playerState: PlaybackState): Boolean {
        // Both Play and Playing count as playing. Any other state gives false.
        val playingStates = setOf<PlaybackState>(PlaybackState.Play, PlaybackState.Playing)
        return playingStates.contains(playerState)
    }
}
