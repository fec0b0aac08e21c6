package com.bitmovin.player.api.live

import com.bitmovin.player.api.ExperimentalBitmovinApi

/**
 * Producer reference time (PRFT) Info.
 *
 * @param offsetToAvailabilityStartTime The offset to availability start time based
 * on a live stream's producer reference time.
 */
@ExperimentalBitmovinApi
data class ProducerReferenceTimeInfo(
    val offsetToAvailabilityStartTime: Double,
)
