package com.bitmovin.player.core.ima

import com.bitmovin.player.core.advertising.AdItemController

/**
 * Defines the user context for ad requests. This class holds the AdItemController instance associated with the ad break
 */
internal data class AdsRequestUserContext(
    val scheduledAdItem: AdItemController,
    val requestStartTime: Long = System.currentTimeMillis(),
)
