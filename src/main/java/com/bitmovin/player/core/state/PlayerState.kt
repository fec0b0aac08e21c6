package com.bitmovin.player.core.state

import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.Volume

/**
 * Throws ClassCastException if the holder is not a MutableStateValue.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ValueHolder<T>.asMutable(): Observable<T> = this as Observable<T>

/**
 * A state that the StateStore holds under its class and, for source states, the source's id.
 */
abstract class StoreState(val id: String? = null)

// Makes a `when` over a sealed type an expression, so that a missing branch fails to compile.
internal val <T> T.exhaustive: T
    get() = this

// The remote volume applies while a remote connection is active.
internal fun PlayerStore.getActiveVolume(): Volume =
    (if (remoteConnection.value == ConnectionState.Connected) remoteVolume else localVolume).value

/**
 * Actions are reduced in argument order, so each one sees the state left by the previous one.
 */
internal fun PlayerStore.dispatch(vararg actions: PlayerStoreAction) {
    for (action in actions) {
        reduce(action)
    }
}
