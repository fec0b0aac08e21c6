package com.bitmovin.player.api.advertising

import com.bitmovin.player.api.advertising.vast.OnSelectAdQuality

/** The settings of the player's own ad player, which plays the VAST ads of the ad sources it loads itself. */
data class VastAdConfig @JvmOverloads constructor(
    /** Chooses the media file of each VAST ad; without it the player picks the file that suits the bandwidth. */
    val onSelectAdQuality: OnSelectAdQuality? = null,
)
