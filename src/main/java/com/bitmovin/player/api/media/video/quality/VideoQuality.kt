package com.bitmovin.player.api.media.video.quality

import com.bitmovin.player.api.media.Quality

/** A video rendition; -1 marks a value the manifest does not give. */
data class VideoQuality(
    override val id: String,
    override val label: String?,
    override val bitrate: Int,
    override val averageBitrate: Int,
    override val peakBitrate: Int,
    override val codec: String?,
    val frameRate: Float,
    val width: Int,
    val height: Int,
) : Quality
