package com.bitmovin.player.api;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/** Enum of reasons for logging when the player is forced to reuse a video decoder but can't do it seamlessly. */
public enum ForceReuseVideoCodecReason {
    /** Reason code for the case when a new stream has colorInfo that is different from that of
     * the current decoder. */
    ColorInfoMismatch,

    /** Reason code for the case when a new stream has a maximum input size exceeding that of the
     * current decoder. */
    MaxInputSizeExceeded,

    /** Reason code for the case when a new stream has a size exceeding the maximum allowed by the
     * current decoder. */
    MaxResolutionExceeded;

    /**
     * Constant names are UpperCamelCase, so name() and valueOf() use that exact spelling, for
     * example "ColorInfoMismatch".
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
