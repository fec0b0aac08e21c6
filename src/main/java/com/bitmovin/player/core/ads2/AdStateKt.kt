package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ad.InternalAdBreak
import com.bitmovin.player.core.advertising.awaitLoadedStatus
import com.bitmovin.player.core.advertising.setStatus
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdLoadState
import com.bitmovin.player.core.advertising.isTerminal

// Waits for the loaded status and returns the current ad break, or null if the status is terminal.
internal suspend fun AdItemController.awaitInitialState(): InternalAdBreak? {
    val status = awaitLoadedStatus(this)
    // Read only after the loaded status arrives, so the ad break reflects the loaded state.
    val adBreak = adBreakFlow.value
    return if (!status.isTerminal) adBreak else null
}

/**
 * Only marks the controller DESTROYED; nothing else is released here.
 */
internal fun AdItemController.destroy() {
    setDestroyedState()
}

private fun AdItemController.setDestroyedState() = setStatus(AdLoadState.DESTROYED)
