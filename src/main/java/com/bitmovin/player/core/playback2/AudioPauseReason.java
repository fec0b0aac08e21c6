/*
 * Reasons audio playback may pause, including a fallback for unknown causes, cached as Kotlin
 * EnumEntries.
 */
package com.bitmovin.player.core.playback2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AudioPauseReason {
    TransientAudioFocusLoss,
    UnsuitableAudioRoute,
    Unknown;

    private static final EnumEntries getEntries = EnumEntriesKt.enumEntries(values());
}
