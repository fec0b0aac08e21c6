package com.bitmovin.player.core.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Gives both a StateFlow snapshot and the current value.
 */
interface ValueHolder<T> {
    val stateFlow: StateFlow<T>

    val value: T

    /** The value and its changes, as the holder's [stateFlow]. */
    fun asFlow(): StateFlow<T> = stateFlow
}
