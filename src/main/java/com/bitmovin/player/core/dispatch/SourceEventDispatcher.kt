package com.bitmovin.player.core.dispatch

import android.os.Handler
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.core.playback.CoreSource

internal class SourceEventDispatcher(
    mainHandler: Handler
) : BaseEventDispatcher(mainHandler), ChangeListener {
    /**
     * Must be set through setPlayerEventEmitter before an active source emits. Otherwise accessing the
     * lateinit property throws.
     */
    private lateinit var playerEventEmitter: DispatchListener
    private var source: CoreSource? = null

    override fun setPlayerEventEmitter(playerEventEmitter: DispatchListener) {
        this.playerEventEmitter = playerEventEmitter
    }

    fun setSource(source: CoreSource) {
        this.source = source
    }

    /**
     * Consume Source event
     *
     * @param event A Source event instance
     */
    override fun emit(event: Event) {
        // Local listeners always run first. If no source is set or it is inactive, the event stays
        // local.
        dispatch(event)
        // Only forward source events when the source is active
        if (source?.isActive == true) {
            playerEventEmitter.emit(event)
        }
    }
}
