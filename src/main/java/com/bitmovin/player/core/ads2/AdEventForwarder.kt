package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.toAdSourceType
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.advertising.toAdItem
import com.bitmovin.player.core.dispatch.DispatchListener
import kotlinx.coroutines.flow.StateFlow

/**
 * Dispatch out any relevant [PlayerEvent]s during ad playback. This class also owns interacting
 * with the passed in [PlayerWrapper].
 */
internal class AdEventForwarder (
    private val eventEmitter: DispatchListener,
    private val adPlayer: PlayerWrapper
) : AdEventListener {

    /**
     * Holds the break currently being played and at most one active ad. Stays null until the first
     * break begins, and every handler treats null as nothing to report.
     */
    private var currentAdBreakState: AdState? = null

    // Starts tracking the given ad break and emits AdBreakStarted.
    override fun onAdBreakStarted(adBreak: AdBreak, adItem: StateFlow<*>) {
        // Release the previous ad first so its quartile callback is removed from adPlayer.
        // Otherwise the old ad would keep emitting quartiles after the state is replaced.
        if (currentAdBreakState?.adHolder != null) {
            releaseCurrentAd()
        }

        currentAdBreakState = AdState(
            adBreak = adBreak,
            adItem = adItem as StateFlow<InternalAdItem>,
        )

        eventEmitter.emit(PlayerEvent.AdBreakStarted(adBreak))
    }

    override fun onAdBreakCompleted() {
        // A completion that arrives before any break has started is dropped. The break state is
        // kept here, not cleared.
        val adState = currentAdBreakState ?: return
        eventEmitter.emit(PlayerEvent.AdBreakFinished(adState.adBreak))
    }

    override fun onAdSkipped() {
        val ad = currentAdBreakState?.adHolder?.ad ?: return
        eventEmitter.emit(PlayerEvent.AdSkipped(ad))
    }

    override fun onError(error: ErrorEvent) {
        eventEmitter.emit(
            PlayerEvent.AdError(
                currentAdBreakState?.adItem?.value?.toAdItem(),
                error.code.value,
                error.message,
                currentAdBreakState?.adBreak,
            ),
        )

        // The error is emitted first, with the current item and break (both may be null). Then the
        // ad is released, but the break stays tracked.
        if (currentAdBreakState?.adHolder != null) {
            releaseCurrentAd()
        }
    }

    override fun onWarning(message: String, warningCode: PlayerWarningCode) {
        eventEmitter.emit(
            PlayerEvent.Warning(
                warningCode,
                message,
            ),
        )
    }

    private fun emitAdQuartile(quartile: AdQuartile) {
        // Quartiles that arrive after the ad was released or finished are dropped.
        if(!currentAdBreakState.hasAd())
            return

        eventEmitter.emit(PlayerEvent.AdQuartile(quartile))
    }

    private fun releaseCurrentAd() {
        // The callback is removed before the ad is cleared, because the state holds the only
        // reference to it.
        currentAdBreakState?.adHolder?.videoAdPlayerCallback?.let { adPlayer.removeCallback(it) }
        currentAdBreakState = currentAdBreakState?.clearAd()
    }

    override fun onAdsComplete() {
        val adState = currentAdBreakState ?: return
        eventEmitter.emit(
            PlayerEvent.AdFinished(
                adState.adHolder?.ad ?: return
            )
        )

        releaseCurrentAd()
    }

    override fun onAdProgress(
        ad: Ad,
        currentTime: Double,
        duration: Double,
        skipOffset: Double?
    ) {
        val adState = currentAdBreakState ?: return

        // Each progress call replaces any held ad, so only one callback is registered with
        // adPlayer at a time. AdStarted is emitted on every call.
        if(adState.hasAd())
            releaseCurrentAd()

        val adPlayerCallback = object : com.bitmovin.player.core.advertising.AdEventListener {
            override fun onQuartile(quartile: AdQuartile) {
                emitAdQuartile(quartile)
            }
        }

        adPlayer.addCallback(adPlayerCallback)
        currentAdBreakState = adState.setAd(ad, adPlayerCallback)

        // indexOf yields -1 when the ad is not in the break's list. A null skipOffset becomes the
        // duration, e.g. 30.0 means skippable only at 30 s.
        eventEmitter.emit(
            PlayerEvent.AdStarted(
                adState.adItem.value.sources.firstOrNull()?.toAdSourceType(),
                ad.clickThroughUrl,
                adState.adBreak.ads.indexOf(ad),
                duration,
                currentTime,
                adState.adItem.value.position,
                skipOffset ?: duration,
                ad,
            ),
        )
    }
}
