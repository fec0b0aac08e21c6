package com.bitmovin.player.core.state

/**
 * Adds player state on top of a MetadataStore: init registers the initial PlayerStore through
 * unregister, and renderer loads it by class and null id on every read.
 */
internal class PlayerStateStore(
    private val store: MetadataStore,
    initialPlayerState: PlayerStore
) : PlayerStateSource, MetadataStore by store {

    init {
        unregister(initialPlayerState)
    }

    override val renderer: PlayerStore
        get() = store.loadTrack(PlayerStore::class, null)

}
