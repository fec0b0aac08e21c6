package com.bitmovin.player.api.advertising.vast

/**
 * The context for selecting ad quality.
 *
 * @property available List of suitable available ad variants.
 * @property suggested The ad variant that is likely to provide the best experience for the given conditions.
 * @property bitrateEstimate An estimate of the bitrate a network is able to sustain at a specific point in time.
 */
data class AdQualitySelectionContext(
    val available: List<MediaFile>,
    val suggested: MediaFile,
    val bitrateEstimate: Long
)
