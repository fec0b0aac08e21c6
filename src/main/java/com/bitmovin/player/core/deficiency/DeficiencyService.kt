package com.bitmovin.player.core.deficiency

import com.bitmovin.player.api.event.PlayerEvent

/** Reports the player's errors and warnings as player events. */
internal interface DeficiencyService {
    fun emitPlayerError(errorEvent: PlayerEvent.Error)

    fun emitPlayerWarning(warningEvent: PlayerEvent.Warning)
}
