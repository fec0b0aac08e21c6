/*
 * Sends interstitials to an optional ad player controller. A new interstitial is mapped to an ad
 * item and scheduled, while a known one sends only an update of its playout limit.
 */
package com.bitmovin.player.core.interstitial3

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist.Interstitial
import com.bitmovin.player.core.advertising.AdPlayerController
import com.bitmovin.player.core.interstitial3.InterstitialMapper.toMicrosOrNull
import com.bitmovin.player.core.source.TimeConverter

internal class InterstitialEventEmitter(
    // Null if not available
    private val listener: AdPlayerController?,
) : InterstitialScheduler {

    override fun dispatchUpdate(interstitial: Interstitial) {
        val id = interstitial.id

        // An unset playout limit becomes null. Any other value goes through TimeConverter from
        // microseconds to milliseconds, then to seconds.
        val newLimit = interstitial.playoutLimitUs.toMicrosOrNull()?.let {
            TimeConverter.millisToSeconds(TimeConverter.microsToMillis(it))
        }
        // With no listener, both dispatch methods do the mapping and then do nothing more.
        listener?.updateInterstitial(InterstitialUpdate(id = id, playoutLimit = newLimit))
    }

    override fun dispatchEvent(interstitial: Interstitial, startTime: Double) {
        val coreInterstitial = InterstitialMapper.toCoreInterstitial(interstitial, startTime)
        coreInterstitial.toString()
        listener?.scheduleInterstitial(coreInterstitial)
    }
}
