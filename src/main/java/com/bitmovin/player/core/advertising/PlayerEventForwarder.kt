/*
 * Turns ad tracking callbacks into player events sent through the dispatch listener. The
 * playStarted flag is set by a duration change and cleared by a source change. A seek therefore
 * emits Playing only after a duration change has been seen for the current source.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.DispatchListener

class PlayerEventForwarder(private val eventEmitter: DispatchListener) : AdTracker {

    private var playStarted = false

    override fun onComplete() = eventEmitter.emit(PlayerEvent.StallEnded())

    override fun onError() {
        eventEmitter.emit(PlayerEvent.StallStarted())
    }

    override fun onProgress(time: Double, duration: Double) {
        eventEmitter.emit(PlayerEvent.TimeChanged(time))
    }

    override fun onTimeUpdate(time: Double) = eventEmitter.emit(PlayerEvent.Paused(time))

    override fun onDurationChange(duration: Double) {
        eventEmitter.emit(PlayerEvent.Play(duration))
        playStarted = true
    }

    override fun onSeek(currentTime: Double) {
        if (playStarted) {
            eventEmitter.emit(PlayerEvent.Playing(currentTime))
        }
    }

    override fun onSourceChanged(sourceConfig: SourceConfig) {
        // Seeks stay silent until the new source reports a duration.
        playStarted = false
    }
}
