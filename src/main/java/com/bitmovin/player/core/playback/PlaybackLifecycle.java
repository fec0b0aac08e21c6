/*
 * Three lifecycle callbacks: prepared, reset and released.
 */
package com.bitmovin.player.core.playback;

public interface PlaybackLifecycle {
    void onPrepared();

    void reset();

    void onReleased();
}
