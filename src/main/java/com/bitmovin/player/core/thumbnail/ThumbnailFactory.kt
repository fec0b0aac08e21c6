/*
 * Finds which tile of a thumbnail sprite sheet covers a given time. It then builds a Thumbnail
 * with that tile's time window and pixel position within the sheet.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.source.toUri

internal class ThumbnailFactory : ThumbnailCreator {
    override fun createThumbnail(
        timeSeconds: Double,
        tileData: ThumbnailTileData,
        segmentData: ThumbnailSegmentData
    ): Thumbnail {
        val thumbnailSegmentDuration = segmentData.duration
        val segmentTiles = tileData.numberHorizontalTiles * tileData.numberVerticalTiles
        // Each segment is split evenly across its tiles; for example, a 10 s segment with a 5x2
        // grid gives 1 s per tile.
        val thumbnailDuration = thumbnailSegmentDuration / segmentTiles
        val thumbTileDiff = timeSeconds - segmentData.startTime
        // Truncation gives the zero-based tile index in row-major order; in the example, 7.4 s
        // into the segment gives index 7.
        val index = (thumbTileDiff / thumbnailDuration).toInt()
        val thumbnailStartTime = index * thumbnailDuration + segmentData.startTime
        val thumbnailEndTime = segmentData.startTime + (index + 1) * thumbnailDuration

        // The column is the index modulo the tiles per row; index 7 in a 5-wide grid is column 2,
        // so x is twice the tile width.
        val position = index % tileData.numberHorizontalTiles
        val positionX = position * tileData.resolution.width

        // The row is the index divided by the tiles per row, so index 7 is row 1 and y equals one
        // tile height.
        val row = index / tileData.numberHorizontalTiles
        val positionY = row * tileData.resolution.height

        return Thumbnail(
            thumbnailStartTime,
            thumbnailEndTime,
            positionX,
            positionY,
            tileData.resolution.width,
            tileData.resolution.height,
            segmentData.url.toUri(),
            segmentData.url,
        )
    }
}
