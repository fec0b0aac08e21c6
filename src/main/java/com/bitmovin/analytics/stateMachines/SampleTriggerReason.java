package com.bitmovin.analytics.stateMachines;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SampleTriggerReason {

    /** Heartbeats send a sample periodically in the background of the player. */
    HEARTBEAT,

    /** When the impression is detached (e.g. from the playback state machine) */
    DETACH,

    /** When the source of a player instance is changed. */
    SOURCE_CHANGE,

    /** When the player enters an ssai ad break. */
    SSAI,

    /** When the program of a stream changes. */
    PROGRAM_CHANGE;

    /**
     * Built once from values(), so entries lists the reasons in declaration order, beginning with
     * HEARTBEAT.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
