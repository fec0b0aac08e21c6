/*
 * Bridges one IMA ads manager's callbacks into two shared flows, with ad errors as primary and
 * regular ad events as secondary. Each callback launches a coroutine in the given main scope to
 * emit, so the listener returns at once while the unbuffered flows wait for their collectors.
 */
package com.bitmovin.player.core.ima

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class ImaAdEventChannel(
    private val mainScope: CoroutineScope,
) : AdsStreamProvider {
    private val adErrorFlow = MutableSharedFlow<AdErrorEvent>()
    private val adEventFlow = MutableSharedFlow<AdEvent>()
    private val adEventListener = AdEvent.AdEventListener {
        emitAdEvent(it)
    }
    private var adsManager: AdsManager? = null
    private val adErrorListener = AdErrorEvent.AdErrorListener {
        emitAdError(it)
    }

    override val primary: MutableSharedFlow<AdErrorEvent> get() = adErrorFlow

    override val secondary: MutableSharedFlow<AdEvent> get() = adEventFlow

    private fun emitAdError(event: AdErrorEvent) {
        mainScope.launch {
            adErrorFlow.emit(event)
        }
    }

    private fun emitAdEvent(event: AdEvent) {
        mainScope.launch {
            adEventFlow.emit(event)
        }
    }

    fun attachAdsManager(adsManager: AdsManager) {
        // Removing the previous manager's listeners first keeps at most one manager feeding this
        // channel, and attaching the same manager twice leaves it registered only once.
        detachAdsManager()
        this.adsManager = adsManager
        adsManager.addAdEventListener(adEventListener)
        adsManager.addAdErrorListener(adErrorListener)
    }

    fun detachAdsManager() {
        adsManager?.removeAdEventListener(adEventListener)
        adsManager?.removeAdErrorListener(adErrorListener)
        adsManager = null
    }
}
