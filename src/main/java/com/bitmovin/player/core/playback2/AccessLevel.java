package com.bitmovin.player.core.playback2;

/**
 * Only two levels; adding or reordering constants shifts their ordinal() values.
 */
public enum AccessLevel {
    Internal,
    Public;

    private static final P1.a_2 getEntries = X1.a_2.u(values());
}
