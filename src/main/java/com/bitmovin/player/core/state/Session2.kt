package com.bitmovin.player.core.state

/**
 * Top of the chain through PlaybackStateSource, Renderer2 and MetadataStore. It adds a
 * SourceState.
 */
internal interface Session2 : PlaybackStateSource {
    val playbackSession: SourceState
}
