package com.bitmovin.player.ui.event.data

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent
import com.bitmovin.player.ui.ScalingMode

/**
 * Fired to inform about a scaling mode change.
 */
data class ScalingModeChangedEvent(
    val from: ScalingMode,
    val to: ScalingMode
) : BitmovinPlayerEvent() {

    /**
     * Reports both the previous and the new scaling mode, in that order.
     */
    override fun toString(): String {
        return "ScalingModeChangedEvent(from=$from, to=$to)"
    }
}
