/*
 * Records an ad break together with the controller of its scheduled ad item and how much media was
 * actually played.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.advertising.AdItemController
import kotlin.time.Duration

internal data class PlayedAdBreak(
    val scheduledAdItem: AdItemController,
    val adBreak: BitmovinAdBreak,
    val playedMediaDuration: Duration,
)
