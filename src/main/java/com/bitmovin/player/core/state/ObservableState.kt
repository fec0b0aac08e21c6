/*
 * Wraps a MutableStateFlow so callers read the value or a read-only flow and change it only
 * through subscribe.
 */
package com.bitmovin.player.core.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class ObservableState<T>(
    value: T
) : Observable<T> {

    private val flow = MutableStateFlow(value)

    override val stateFlow: StateFlow<T>
        get() = flow

    override val value: T
        get() = stateFlow.value

    override fun subscribe(
        block: (T) -> T
    ) {
        // update reruns block if another thread changed the value in the meantime, so block may
        // run more than once.
        flow.update { listener ->
            block(listener)
        }
    }

}
