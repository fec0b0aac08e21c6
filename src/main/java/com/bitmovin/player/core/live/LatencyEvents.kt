package com.bitmovin.player.core.live

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.dispatch.DispatchListener

/** Reports a new target latency set while playing at the live edge, with the latency it starts from. */
internal fun emitLatency(eventEmitter: DispatchListener, currentLatency: Double?, targetLatency: Double?) {
    eventEmitter.emit(PlayerEvent.TargetLatencyChanged(currentLatency, targetLatency))
}
