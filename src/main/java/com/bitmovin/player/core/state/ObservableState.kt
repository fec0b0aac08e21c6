package com.bitmovin.player.core.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class ObservableState<T>(
    initialValue: T
) : Observable<T> {

    private val flow = MutableStateFlow(initialValue)

    override val snapshot: StateFlow<T>
        get() = flow

    override val value: T
        get() = snapshot.value

    /**
     * MutableStateFlow.update retries block when the value changes concurrently, so block may run
     * more than once and should have no side effects.
     */
    override fun subscribe(
        block: (T) -> T
    ) {
        flow.update { listener ->
            block(listener)
        }
    }

}
