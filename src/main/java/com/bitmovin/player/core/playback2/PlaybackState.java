package com.bitmovin.player.core.playback2;

/**
 * Declaration order fixes ordinal() and values() order, so reordering changes both.
 */
public enum PlaybackState {
    Initial,
    Paused,
    Play,
    Stalled,
    Playing,
    Finished;

    private static final P1.a_2 getEntries = X1.a_2.u(values());
}
