package com.bitmovin.player.core.state

/**
 * Implementers also act as a PlayerStateSource and a MetadataStore.
 */
internal interface PlaybackStateSource : PlayerStateSource {
    val playbackState: PlaybackReducer
}
