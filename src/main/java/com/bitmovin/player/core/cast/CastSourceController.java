package com.bitmovin.player.core.cast;

/**
 * The cast source controller; the playlist player releases it after the cast player is disposed.
 */
public interface CastSourceController {
    void release();
}
