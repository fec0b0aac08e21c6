package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.source.Resolution

/**
 * Internal representation of a thumbnail track to be categorized by its type.
 * 1. [AdaptiveThumbnailTrack] - A thumbnail track together with its associated resolution.
 * 2. [SingleQualityThumbnailTrack] - A single resolution thumbnail track.
 */
internal sealed class InternalThumbnailTrack {
    /**
     * Shared by both variants so callers can read thumbnails without checking the type.
     */
    abstract val thumbnails: List<Thumbnail>

    data class AdaptiveThumbnailTrack(
        override val thumbnails: List<Thumbnail>,
        val resolution: Resolution,
    ) : InternalThumbnailTrack()

    data class SingleQualityThumbnailTrack(
        override val thumbnails: List<Thumbnail>,
    ) : InternalThumbnailTrack()
}
