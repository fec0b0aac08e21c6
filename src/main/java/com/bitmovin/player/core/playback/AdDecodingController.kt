package com.bitmovin.player.core.playback

import com.bitmovin.player.api.PlayerConfig

/**
 * Helper class managing turning the main content on and off during ad playback. The declared intention is to not
 * play the main content while an ad is playing.
 *
 * If content decoding during ads is enabled, the internal logic will be an effective noop, since no content is turned off.
 */
internal class AdDecodingController(playerConfig: PlayerConfig) : SourceController {
    private val mainContentDecodingDuringAds = playerConfig.tweaksConfig.enableMainContentDecodingDuringAds

    var mainContent: SourceHandle? = null
        private set
    var adPlayback: SourceHandle? = null
        private set

    /**
     * Unloads the main content source handle while an ad playback handle is set, unless content decoding during ads
     * is enabled. Otherwise, this just acts as a noop.
     */
    override suspend fun load() {
        // Does nothing while isActive is false or no main content handle has been set.
        mainContent.takeIf { isActive() }?.load()
    }

    override fun attach(handle: SourceHandle?) {
        adPlayback = handle
    }

    /**
     * detach stores the main content handle, while attach stores the ad handle.
     */
    override fun detach(handle: SourceHandle?) {
        mainContent = handle
    }

    override fun isActive(): Boolean {
        // A null tweak setting is treated like false, so the controller is active whenever an ad
        // handle is set.
        return mainContentDecodingDuringAds != true && adPlayback != null
    }
}
