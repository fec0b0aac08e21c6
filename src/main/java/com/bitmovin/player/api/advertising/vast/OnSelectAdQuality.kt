package com.bitmovin.player.api.advertising.vast

/**
 * Chooses the media file of a VAST ad that the player plays: it gets the supported files of the ad, the file the
 * player would pick and the bandwidth estimate, and returns one of those files.
 */
fun interface OnSelectAdQuality {
    fun selectAdQuality(context: AdQualitySelectionContext): MediaFile
}
