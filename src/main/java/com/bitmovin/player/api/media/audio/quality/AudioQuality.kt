package com.bitmovin.player.api.media.audio.quality

import com.bitmovin.player.api.media.Quality

/** An audio rendition; [channelCount] is null when the manifest does not give it. */
data class AudioQuality(
    override val id: String,
    override val label: String?,
    override val bitrate: Int,
    override val averageBitrate: Int,
    override val peakBitrate: Int,
    override val codec: String?,
    val channelCount: Int? = null,
) : Quality
