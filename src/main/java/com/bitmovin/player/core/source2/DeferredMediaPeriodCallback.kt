package com.bitmovin.player.core.source2

import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaPeriod.Callback

/**
 * Wrapper around the media period callback responsible for deferring the callback notifications until the callback
 * is needed. Callback notification status is recorded even when the callback is not yet attached, making sure
 * notifications are not missed.
 */
internal class DeferredMediaPeriodCallback(private val mediaPeriod: MediaPeriod) : Callback {

    private var prepared: Boolean = false
    private var continueLoadingRequested: Boolean = false
    private var callbackAttached: Boolean = false

    internal var callback: Callback? = null

    /**
     * Forwards the wrapped period, not the source argument, so the attached callback always sees
     * the same period.
     */
    override fun onContinueLoadingRequested(source: MediaPeriod) {
        continueLoadingRequested = true

        if (callbackAttached) {
            callback?.onContinueLoadingRequested(mediaPeriod)
        }
    }

    override fun onPrepared(source: MediaPeriod) {
        prepared = true

        if (callbackAttached) {
            callback?.onPrepared(mediaPeriod)
        }
    }

    /**
     * Replays prepared before continue-loading and only then marks the callback attached. A second
     * call replays both again to the new callback.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
        if (prepared) {
            callback.onPrepared(mediaPeriod)
        }
        if (continueLoadingRequested) {
            callback.onContinueLoadingRequested(mediaPeriod)
        }
        callbackAttached = true
    }
}
