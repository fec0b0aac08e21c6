/*
 * Listens to the secondary IMA ad event stream of each scheduled ad item and turns ad break events
 * into player state. On AD_BREAK_READY it rebuilds the item's ad break from the event data, passes
 * the event on and marks VMAP as active. On AD_BREAK_FETCH_ERROR it emits a warning and marks the
 * break as pending. All collection runs in one main scope, so dispose stops every listener.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.setPendingAdBreak
import com.bitmovin.player.core.advertising.setVmapActive
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ImaAdBreakMonitor(
    coroutineScope: CoroutineScopeProvider,
    private val eventEmitter: DispatchListener,
    private val imaAdEventRelayProvider: AdEventRelayProvider,
) : AdBreakHandler {
    private val scope: CoroutineScope = coroutineScope.createMainScope("ImaAdBreakMonitor")
    /**
     * Lets the factory and the ad item report problems as player warnings through the same
     * emitter.
     */
    private val eventCallback: (PlayerWarningCode, String) -> Unit = { code, message ->
        eventEmitter.emit(PlayerEvent.Warning(code, message))
    }

    override fun dispose() {
        scope.cancel()
    }

    /**
     * Each call launches a new collector, so calling it twice for the same item makes two
     * collectors that both handle every event.
     */
    override fun handleAdBreak(scheduledAdItem: AdItemController) {
        scope.launch {
            imaAdEventRelayProvider.getSession(scheduledAdItem.adItemFlow.value.id).secondary.collect { event ->
                when (event.type) {
                    AdEvent.AdEventType.AD_BREAK_READY -> {
                        scheduledAdItem.updateAdBreak(
                            AdBreakFactory.createAdBreak(
                                event.adData,
                                scheduledAdItem.scheduleTime,
                                eventCallback,
                                scheduledAdItem.adBreakFlow.value,
                            ),
                        )
                        // Called after the item's ad break has been replaced with the one built
                        // from this event.
                        scheduledAdItem.handleImaAdEvent(event, eventCallback)
                        scheduledAdItem.setVmapActive(true)
                    }
                    AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                        eventEmitter.emit(
                            PlayerEvent.Warning(
                                PlayerWarningCode.AdBreakFetchingFailed,
                                "An ad break fetch error occurred. The ad break will not play back any ads.",
                            ),
                        )

                        scheduledAdItem.setPendingAdBreak(true)
                    }
                    else -> Unit
                }
            }
        }
    }
}
