package com.bitmovin.player.core.dispatch

import android.os.Handler
import com.bitmovin.player.api.event.Event

internal open class PlayerEventDispatcher(
    mainHandler: Handler
) : BaseEventDispatcher(mainHandler), DispatchListener {
    /**
     * Consume Player event
     *
     * @param event A Player event instance
     */
    override fun emit(event: Event) {
        // Handler exceptions do not reach the caller; they are reposted to the main handler.
        dispatch(event)
    }
}
