package com.bitmovin.player.core.state

/**
 * Top of the chain through PlaybackStateSource, PlayerStateSource and MetadataStore. It adds a
 * SourceState.
 */
internal interface SourceStateSource : PlaybackStateSource {
    val playbackSession: SourceState
}
