package com.bitmovin.player.core.connection;

public enum ConnectionState {
    Disconnected,
    Disconnecting,
    Connecting,
    Connected;

    private static final P1.a_2 getEntries = X1.a_2.u(values());
}
