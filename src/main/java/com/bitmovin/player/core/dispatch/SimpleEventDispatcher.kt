package com.bitmovin.player.core.dispatch

import android.os.Handler
import com.bitmovin.player.api.event.Event

internal class SimpleEventDispatcher(
    mainHandler: Handler
) : BaseEventDispatcher(mainHandler), EventSink {
    /**
     * Consume event
     *
     * @param event An event instance
     */
    override fun emit(event: Event) {
        // A handler that throws does not interrupt the caller's flow here.
        dispatch(event)
    }
}
