/*
 * Enumerates track roles. Each role carries the string value that getValue and toString return.
 * For example, ForcedSubtitle prints as "forced_subtitle" and EnhancedAudioIntelligibility as
 * "enhanced-audio-intelligibility".
 */
package com.bitmovin.player.core.tracks;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TrackRole {
    Main("main"),
    Alternate("alternate"),
    Supplementary("supplementary"),
    Commentary("commentary"),
    Dub("dub"),
    Emergency("emergency"),
    Caption("caption"),
    Subtitle("subtitle"),
    Sign("sign"),
    Description("description"),
    ForcedSubtitle("forced_subtitle"),
    EnhancedAudioIntelligibility("enhanced-audio-intelligibility");
    
    /**
     * Holds all constants as a Kotlin EnumEntries list, in declaration order.
     */
    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
    private final String value;

    TrackRole(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public String toString() {
        return this.value;
    }
}
