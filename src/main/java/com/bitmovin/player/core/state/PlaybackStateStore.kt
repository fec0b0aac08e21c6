/*
 * Adds playback state on top of a PlayerStateSource: init registers the initial reducer through
 * the delegated unregister, and playbackState loads it by class and null id on every read.
 */
package com.bitmovin.player.core.state

internal class PlaybackStateStore(
    private val store: PlayerStateSource,
    initialPlaybackState: PlaybackReducer
) : PlaybackStateSource, PlayerStateSource by store {

    init {
        unregister(initialPlaybackState)
    }

    override val playbackState: PlaybackReducer
        get() = store.loadTrack(PlaybackReducer::class, null)

}
