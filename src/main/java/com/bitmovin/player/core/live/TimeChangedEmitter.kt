/*
 * Throttles TimeChanged events. It collects the playback time flow on a main scope and, only while
 * the playhead mode is Playback, emits an event when the time differs from the last emitted time
 * by at least the quantized configured interval. Time updates during seeks and time-shifts are
 * therefore never emitted, and dispose cancels the collection.
 */
package com.bitmovin.player.core.live

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Emits TimeChanged events during normal playback whenever the time has moved by at least the configured interval.
 */
internal class TimeChangedEmitter(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    playerConfig: PlayerConfig,
    private val eventEmitter: DispatchListener,
) : Disposable {

    private val minInterval: Double =
        DurationUtils.quantize(playerConfig.tweaksConfig.timeChangedInterval)
    private val scope: CoroutineScope = coroutineScope.createMainScope()
    /**
     * Starts at 0.0, so with an interval of 0.5 the times 0.2 and 0.4 are skipped and 0.6 is
     * emitted.
     */
    private var lastEmittedTime: Double = 0.0

    private fun emitIfChanged(currentTime: Double) {
        // abs makes backward jumps count too, e.g. last 10.0 and current 9.0 with interval 0.5
        // emits 9.0.
        if (abs(currentTime - lastEmittedTime) >= minInterval) {
            lastEmittedTime = currentTime
            eventEmitter.emit(PlayerEvent.TimeChanged(currentTime))
        }
    }

    init {
        scope.launch {
            store.playbackState.playbackTime.stateFlow.collect { currentTime ->
                if (store.playbackState.playheadMode.value == PlaybackAction.Playback) {
                    emitIfChanged(currentTime)
                }
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
