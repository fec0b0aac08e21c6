package com.bitmovin.player.core.state

/**
 * Implementers also act as a Renderer2 and a MetadataStore.
 */
internal interface PlaybackStateSource : Renderer2 {
    val playbackState: PlaybackReducer
}
