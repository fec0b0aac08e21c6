package com.bitmovin.player.core.dispatch

import android.os.Handler
import com.bitmovin.player.api.event.OfflineEvent

internal open class OfflineEventDispatcher(
    mainHandler: Handler
) : BaseEventDispatcher(mainHandler), ManagedListener {
    /**
     * Consume Offline event
     *
     * @param event An Offline event instance
     */
    override fun emit(event: OfflineEvent) {
        // Delivers only to this dispatcher's own listeners. Nothing is forwarded.
        dispatch(event)
    }
}
