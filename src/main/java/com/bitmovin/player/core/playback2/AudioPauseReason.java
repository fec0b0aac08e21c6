package com.bitmovin.player.core.playback2;

/**
 * Unknown is the last constant; reordering constants changes ordinal() and values() order.
 */
public enum AudioPauseReason {
    TransientAudioFocusLoss,
    UnsuitableAudioRoute,
    Unknown;

    private static final P1.a_2 getEntries = X1.a_2.u(values());
}
