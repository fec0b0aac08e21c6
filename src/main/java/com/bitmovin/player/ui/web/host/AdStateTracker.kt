/*
 * Tracks the ad now playing on the given player. The ad is set when an ad starts and cleared when
 * it finishes or fails, so currentAd is null between ads. The listeners are registered on
 * construction and removed by dispose.
 */
package com.bitmovin.player.ui.web.host

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.on

internal class AdStateTracker(private val player: Player) : PlaybackStateChange {
    override var currentAd: Ad? = null
        private set

    init {
        player.on<PlayerEvent.AdStarted>(::onAdStarted)
        player.on<PlayerEvent.AdError>(::onAdError)
        player.on<PlayerEvent.AdFinished>(::onAdFinished)
    }

    override fun dispose() {
        player.off(::onAdStarted)
        player.off(::onAdError)
        player.off(::onAdFinished)
    }

    private fun onAdStarted(adStartedEvent: PlayerEvent.AdStarted) {
        currentAd = adStartedEvent.ad
    }

    private fun onAdError(adErrorEvent: PlayerEvent.AdError) {
        currentAd = null
    }

    private fun onAdFinished(adFinishedEvent: PlayerEvent.AdFinished) {
        currentAd = null
    }
}
