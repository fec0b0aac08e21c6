/*
 * Turns an ad error callback into a PlayerEvent.AdError on the dispatch listener. The ad item
 * comes from the controller's current flow value, so a null controller gives an event without an
 * ad item.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.dispatch.DispatchListener

internal class AdErrorEventEmitter(
    private val eventEmitter: DispatchListener,
) : AdErrorCallback {
    override fun emitAdError(item: AdItemController?, errorCode: Int, message: String?, config: AdConfig?) {
        val adItem = item?.adItemFlow?.value?.toAdItem()
        eventEmitter.emit(PlayerEvent.AdError(adItem = adItem, code = errorCode, message = message, adConfig = config))
    }
}
