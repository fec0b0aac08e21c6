package com.bitmovin.player.core.state;

/**
 * Top of the chain through PlaybackStateSource, Renderer2 and MetadataStore. It adds a
 * SourceState.
 */
public interface Session2 extends PlaybackStateSource {
    SourceState getPlaybackSession();
}
