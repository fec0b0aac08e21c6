package com.bitmovin.player.core.state;

/**
 * Adds a PlayerStore on top of MetadataStore's track operations.
 */
public interface Renderer2 extends MetadataStore {
    PlayerStore getRenderer();
}
