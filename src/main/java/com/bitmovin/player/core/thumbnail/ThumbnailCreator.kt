package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail

/** Makes the thumbnail that shows [timeSeconds] from a tiled segment image. */
internal interface ThumbnailCreator {
    fun createThumbnail(timeSeconds: Double, tileData: ThumbnailTileData, segmentData: ThumbnailSegmentData): Thumbnail
}
