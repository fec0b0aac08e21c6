package com.bitmovin.player.api.media.thumbnail

/** A WebVTT thumbnail track of a source, loaded from [url]. */
data class ThumbnailTrack @JvmOverloads constructor(
    val url: String,
    val id: String = url,
    val isDefault: Boolean = false,
)
