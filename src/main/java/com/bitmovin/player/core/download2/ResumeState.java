package com.bitmovin.player.core.download2;

/**
 * Three states; entries is built from values() once, when the class initializes.
 */
enum ResumeState {
    None,
    Paused,
    Resumed;

    private static final P1.a_2 entries = X1.a_2.u(values());
}
