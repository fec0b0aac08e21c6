/*
 * Six playback states from Initial to Finished, cached in declaration order as Kotlin EnumEntries.
 */
package com.bitmovin.player.core.playback2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PlaybackState {
    Initial,
    Paused,
    Play,
    Stalled,
    Playing,
    Finished;

    private static final EnumEntries getEntries = EnumEntriesKt.enumEntries(values());
}
