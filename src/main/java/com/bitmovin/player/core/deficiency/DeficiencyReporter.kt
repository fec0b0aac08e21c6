package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.dispatch.DispatchListener

/** Tells the app, by a player warning, that a call it made has no effect in the player's current setup. */
internal object DeficiencyReporter {
    fun reportUnsupported(eventEmitter: DispatchListener, method: String) {
        eventEmitter.emit(
            PlayerEvent.Warning(
                PlayerWarningCode.FeatureContextuallyUnsupported,
                "Calling $method is not supported in the current context.",
            ),
        )
    }
}
