package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ad.InternalAd
import com.bitmovin.player.core.ads3.AdEvent
import com.bitmovin.player.core.ads3.AdsListenerRegistry
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.emitIncorrectApiUsage
import java.lang.ref.WeakReference

/**
 * Notifies the player about clicks on ads.
 *
 * The ad event consumer and the event emitter are only held by weak references.
 */
internal class AdClickHandler(
    adEventConsumer: AdsListenerRegistry,
    eventEmitter: DispatchListener
) : BitmovinAdCallback {
    /**
     * Weak references keep this handler from holding the consumer or emitter alive.
     */
    private val adEventConsumerRef = WeakReference(adEventConsumer)
    private val eventEmitterRef = WeakReference(eventEmitter)

    /**
     * Notifies the player that the ad has been clicked.
     *
     * @param ad The clicked ad.
     */
    override fun onAdClicked(ad: InternalAd) {
        // Once either is collected, clicks are dropped silently.
        val adEventConsumer = adEventConsumerRef.get() ?: return
        val eventEmitter = eventEmitterRef.get() ?: return

        // Only the ad of the current session may be clicked; any other is reported as incorrect
        // API usage.
        if (adEventConsumer.session?.id != ad.id) {
            eventEmitter.emitIncorrectApiUsage("Clicked ad ${ad.id} is not active")
            return
        }

        // The clicked event is recorded before AdClicked is emitted.
        adEventConsumer.setOptions(AdEvent.ClickedAdEvent(ad = ad))
        eventEmitter.emit(PlayerEvent.AdClicked(clickThroughUrl = ad.clickThroughUrl))
    }
}
