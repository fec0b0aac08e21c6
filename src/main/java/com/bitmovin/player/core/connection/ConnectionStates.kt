/*
 * Adds two state checks, each true for Connected or one transitional state, Disconnecting or
 * Connecting.
 */
package com.bitmovin.player.core.connection

internal val ConnectionState.isConnectedOrDisconnecting: Boolean
    get() = this == ConnectionState.Connected || this == ConnectionState.Disconnecting

internal val ConnectionState.isConnectedOrConnecting: Boolean
    get() = this == ConnectionState.Connected || this == ConnectionState.Connecting
