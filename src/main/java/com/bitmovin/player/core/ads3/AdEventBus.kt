/*
 * Holds the current ad and a shared stream of ad events: setOptions pushes events onto the stream
 * that getClock exposes read-only, while addListener, removeListener and dispose set or clear the
 * stored ad that getSession returns.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.core.ad.InternalAd
import com.bitmovin.player.core.ad.LinearAdItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AdEventBus : AdsSession, AdsListenerRegistry {

    private var linearAd: InternalAd? = null
    /**
     * With this much extra buffer, tryEmit does not fail for lack of room, so slow collectors do
     * not drop events; with no collectors, emitted events are not kept.
     */
    private val eventChannel = MutableSharedFlow<AdEvent>(extraBufferCapacity = Int.MAX_VALUE)
    private val eventFlow = eventChannel.asSharedFlow()

    override fun getClock(): SharedFlow<AdEvent> {
        return eventFlow
    }

    override fun setOptions(event: AdEvent) {
        eventChannel.tryEmit(event)
    }

    override fun addListener(linearAd: LinearAdItem) {
        this.linearAd = linearAd
    }

    /**
     * Clears the stored ad whichever ad is passed.
     */
    override fun removeListener(linearAd: LinearAdItem) {
        this.linearAd = null
    }

    override fun getSession(): InternalAd? {
        return linearAd
    }

    override fun dispose() {
        linearAd = null
    }
}
