/*
 * Tracks whether an ad break or an ad is active and emits the matching player ad events, dropping
 * calls that do not fit the current state. An ad can be started early through tryStartAd.
 * `pendingSkips` then counts the later notifyAdStart calls that must be swallowed, and tryFinishAd
 * and tryEmitAdQuartile act only while such an early start is outstanding. Every public method
 * except onAdClicked is synchronized on the instance, so state changes and their events do not
 * interleave.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.live.SyncController

internal open class AdEventSender(
    private val eventEmitter: DispatchListener,
    private val timeService: SyncController,
) {

    /**
     * None means no break is open, AdBreak means a break is open with no ad playing, and Ad means
     * an ad is playing; quartile and finish events are gated on this value.
     */
    private var state = AdState.None
    /**
     * Counts ads started early by tryStartAd whose regular notifyAdStart has not arrived yet; each
     * such call consumes one.
     */
    private var pendingSkips = 0

    @Synchronized
    fun notifyAdStart(time: Double, playTime: Double, adItemController: AdItemController?) {
        // Example: tryStartAd raises the count to 1, and the next notifyAdStart lowers it to 0 and
        // returns, so AdStarted is not emitted twice for one ad.
        if (pendingSkips > 0) {
            pendingSkips--
            return
        }

        startAd(time, playTime, adItemController)
    }

    /**
     * Starts the ad, and its ad break, if no ad break is active yet.
     */
    @Synchronized
    fun tryStartAd(time: Double, playTime: Double, adItemController: AdItemController?): Boolean {
        // An early start is only allowed while no break is open; once a break exists, the regular
        // notifyAdStart path handles the ad.
        if (state != AdState.None) {
            return false
        }

        // The count is raised before starting so that the matching regular start call is skipped.
        pendingSkips++
        startAd(time, playTime, adItemController)

        return true
    }

    private fun startAd(time: Double, playTime: Double, adItemController: AdItemController?) {
        // Opening the break here guarantees that AdBreakStarted is emitted before AdStarted.
        if (state == AdState.None) {
            // No ad break was started yet, so start it first.
            val adBreak = adItemController?.adBreakFlow?.value
            startAdBreak(adBreak)
        }

        state = AdState.Ad

        // With no controller the state still becomes Ad, but no AdStarted event is emitted.
        if (adItemController == null) {
            return
        }

        // A duration of -1.0 is replaced by 0.0 before the schedule time is resolved.
        val adBreakPosition = adItemController.resolveScheduleTime(
            timeService.duration.takeIf { it != -1.0 } ?: 0.0,
        )
        val adPosition = adItemController.adItemFlow.value.position

        eventEmitter.emit(
            PlayerEvent.AdStarted(
                AdSourceType.Ima,
                null,
                0,
                time,
                adBreakPosition,
                adPosition,
                playTime,
                adItemController.ad,
            ),
        )
    }

    @Synchronized
    fun finishAd(adItemController: AdItemController?) {
        // Only a playing ad can finish; the state drops back to AdBreak, so the break stays open
        // for further ads.
        if (state != AdState.Ad) {
            return
        }

        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdFinished(adItemController?.ad))
    }

    /**
     * Emits the ad finish if an ad has already been started.
     * See [tryStartAd] for more details.
     */
    @Synchronized
    fun tryFinishAd(adItemController: AdItemController?): Boolean {
        // With no early start outstanding, nothing is emitted and false tells the caller to skip
        // its follow-up.
        if (pendingSkips == 0) {
            return false
        }

        finishAd(adItemController)
        return true
    }

    @Synchronized
    fun startAdBreak(adBreak: AdBreak?) {
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdBreakStarted(adBreak))
    }

    @Synchronized
    fun finishAdBreak(adBreak: AdBreak?) {
        // Ignored when no break is open, so a repeated finish does not emit AdBreakFinished twice.
        if (state == AdState.None) {
            return
        }

        state = AdState.None
        eventEmitter.emit(PlayerEvent.AdBreakFinished(adBreak))
    }

    @Synchronized
    fun skipAd(adItemController: AdItemController?) {
        // A skip or an error sets AdBreak whatever the prior state, which suppresses quartiles
        // until the next ad starts.
        state = AdState.AdBreak
        eventEmitter.emit(PlayerEvent.AdSkipped(adItemController?.ad))
    }

    @Synchronized
    fun emitAdError(errorEvent: PlayerEvent.AdError) {
        state = AdState.AdBreak
        eventEmitter.emit(errorEvent)
    }

    @Synchronized
    fun emitAdQuartile(adQuartile: AdQuartile) {
        if (state != AdState.Ad) {
            return
        }

        eventEmitter.emit(PlayerEvent.AdQuartile(adQuartile))
    }

    /**
     * Emits the ad quartile if an ad has already been started.
     * See [tryStartAd] for more details.
     */
    @Synchronized
    fun tryEmitAdQuartile(adQuartile: AdQuartile): Boolean {
        if (pendingSkips == 0) {
            return false
        }

        emitAdQuartile(adQuartile)
        return true
    }

    /**
     * Emitted in any state and without taking the lock.
     */
    fun onAdClicked(url: String?) {
        eventEmitter.emit(PlayerEvent.AdClicked(url))
    }

    enum class AdState {
        None,
        AdBreak,
        Ad,
    }
}
