/*
 * Enumerates four connection states and caches them, in declaration order, as a Kotlin EnumEntries
 * list.
 */
package com.bitmovin.player.core.connection;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ConnectionState {
    Disconnected,
    Disconnecting,
    Connecting,
    Connected;

    private static final EnumEntries getEntries = EnumEntriesKt.enumEntries(values());
}
