package com.bitmovin.player.core.state;

/**
 * Implementers also act as a Renderer2 and a MetadataStore.
 */
public interface PlaybackStateSource extends Renderer2 {
    PlaybackReducer getPlaybackState();
}
