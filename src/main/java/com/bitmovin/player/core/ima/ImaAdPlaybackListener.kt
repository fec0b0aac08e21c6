/*
 * Relays ad playback callbacks to AdEventSender for the controller last set through
 * onAdBreakChanged. A volume change acts as an early start signal that pauses content. A skip
 * finishes that early-started ad and resumes content.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.advertising.AdEventListener
import com.bitmovin.player.core.advertising.AdItemController

internal class ImaAdPlaybackListener(
    private val adPlayer: ImaAdPlayer,
    private val adEventSender: AdEventSender,
) : AdBreakListener, AdEventListener {

    private var currentAdState: AdItemController? = null

    override fun onVolumeChange(newVolume: Double) {
        // Nothing happens until onAdBreakChanged has supplied a controller, and content is paused
        // only when tryStartAd actually started the ad.
        currentAdState?.let {
            if (adEventSender.tryStartAd(newVolume, playTime = -1.0, it)) {
                adPlayer.setContentPaused()
            }
        }
    }

    override fun onQuartile(adQuartile: AdQuartile) {
        adEventSender.tryEmitAdQuartile(adQuartile)
    }

    override fun onSourceChanged(sourceConfig: SourceConfig) {
        // Updates only the current controller; with none set, the call is ignored.
        currentAdState?.sourceConfig = sourceConfig
    }

    override fun onAdBreakChanged(adItem: AdItemController?) {
        currentAdState = adItem
    }

    override fun onSkip() {
        // Content resumes only if an early-started ad was outstanding.
        if (adEventSender.tryFinishAd(currentAdState)) {
            adPlayer.onContentResume()
        }
    }
}
