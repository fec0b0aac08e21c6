package com.bitmovin.player.core.state

import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.Volume

/**
 * Throws ClassCastException if the holder is not a MutableStateValue.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ValueHolder<T>.asMutable(): MutableStateValue<T> = this as MutableStateValue<T>

// The remote volume applies while a remote connection is active.
internal fun PlayerStore.getActiveVolume(): Volume =
    (if (remoteConnection.value == ConnectionState.Connected) remoteVolume else localVolume).value

/**
 * Actions are reduced in argument order, so each one sees the state left by the previous one.
 */
internal fun PlayerStore.dispatch(vararg actions: PlayerAction2) {
    for (action in actions) {
        reduce(action)
    }
}
