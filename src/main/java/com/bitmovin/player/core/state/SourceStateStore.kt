/*
 * Adds one source's state on top of a PlaybackStateSource: the state's id is captured once at
 * construction, and playbackSession loads the state by class and that id on every read.
 */
package com.bitmovin.player.core.state

internal class SourceStateStore(
    private val store: PlaybackStateSource,
    sourceState: SourceState
) : SourceStateSource, PlaybackStateSource by store {

    override val playbackSession: SourceState
        get() = store.loadTrack(
            SourceState::class,
            sourceId
        )

    private val sourceId: String
    init {
        // A null id throws IllegalArgumentException before anything is registered.
        sourceId = requireNotNull(sourceState.id) { "SourceState.id must not be null" }
        unregister(sourceState)
    }

}
