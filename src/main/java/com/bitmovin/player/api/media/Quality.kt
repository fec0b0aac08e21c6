package com.bitmovin.player.api.media

/** A rendition of a track: its [id], display [label], bitrates in bits per second and [codec]. */
interface Quality {
    val id: String
    val label: String?
    val bitrate: Int
    val averageBitrate: Int
    val peakBitrate: Int
    val codec: String?
}
