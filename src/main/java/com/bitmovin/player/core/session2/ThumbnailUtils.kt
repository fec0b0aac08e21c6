/*
 * Helpers that turn parsed HLS image-playlist lines into Thumbnail objects: they read EXTINF
 * durations and EXT-X-TILES attributes, resolve relative URIs, and expand a tiled image into one
 * Thumbnail per grid cell.
 */
package com.bitmovin.player.core.session2

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.source.AttributeParser
import com.bitmovin.player.core.source.Resolution
import com.bitmovin.player.core.source.toUri
import java.net.URI

internal fun parseExtInfDuration(line: String): Double {
    // #EXTINF:<duration>,[<title>]
    val tag = line.split(",", limit = 2)
    return tag.parseDurationValue()
}

private fun List<String>.parseDurationValue(): Double = first().extractTagValue().toDouble()

internal fun Uri.getDirectory(): Uri {
    val lastSlash =
        this.toString()
            .lastIndexOf("/")
    return toString().substring(0, lastSlash + 1).toUri()
}

internal fun Uri.resolveUri(baseUri: Uri): Uri = URI(baseUri.toString()).resolve(toString()).toString().toUri()

internal fun parseStreamInfo(
    parser: AttributeParser,
    line: String,
): ImageTile {
    val attributes = line.extractTagValue().let { parser.parseAttributes(it) }
    val resolution = attributes["RESOLUTION"]?.parseResolution() ?: throw MissingAttributeException("RESOLUTION")
    val layout =
        attributes["LAYOUT"]?.splitByX()?.let {
            Pair(
                it.first().toInt(),
                it.last().toInt(),
            )
        } ?: throw MissingAttributeException("LAYOUT")
    // Per-cell duration in seconds; each missing attribute throws, which parsePlaylist turns into
    // a Failure.
    val duration = attributes["DURATION"]?.toDouble() ?: throw MissingAttributeException("DURATION")
    return ImageTile(resolution, layout, duration)
}

private fun createThumbnails(
    tile: ImageTile,
    segment: Segment,
    uri: Uri,
): List<Thumbnail> {
    // Set up the thumbnail for the associated segment
    val thumbnails = mutableListOf<Thumbnail>()
    var sliceStartTime = 0.0

    // Cells are emitted row by row, each covering one tile.duration of time.
    for (currentTileY in 0 until tile.layout.second) {
        for (currentTileX in 0 until tile.layout.first) {
            val thumbnailStartTime = segment.startTime + sliceStartTime
            val thumbnailEndTime = segment.startTime + sliceStartTime + tile.duration
            val xCoord = currentTileX * tile.resolution.width
            val yCoord = currentTileY * tile.resolution.height

            thumbnails.add(
                Thumbnail(
                    thumbnailStartTime,
                    thumbnailEndTime,
                    xCoord,
                    yCoord,
                    tile.resolution.width,
                    tile.resolution.height,
                    uri,
                    uri.toString(),
                ),
            )

            sliceStartTime += tile.duration

            // Stops once the cells cover the segment; e.g. a 5x4 grid of 2.0 s cells in a 30 s
            // segment starting at 60 yields 15 thumbnails, the last at column 4, row 2, spanning
            // 88 to 90.
            if (sliceStartTime >= segment.duration) {
                return thumbnails
            }
        }
    }

    return thumbnails
}

internal fun createSegmentThumbnails(
    segment: Segment,
    resolution: Resolution,
    uri: Uri,
): List<Thumbnail> {
    // Gap segments yield no thumbnails at all.
    if (segment.isGap) return emptyList()
    val thumbnails = mutableListOf<Thumbnail>()
    // Segment URIs are relative to the variant playlist's directory passed in as uri.
    val resolvedUri = segment.uri.toUri().resolveUri(uri)

    if (segment.tile != null) {
        thumbnails.addAll(createThumbnails(segment.tile, segment, resolvedUri))
    } else {
        // Without a tile grid, the whole image at the variant's resolution covers the entire
        // segment.
        thumbnails.add(
            Thumbnail(
                segment.startTime,
                segment.startTime + segment.duration,
                0,
                0,
                resolution.width,
                resolution.height,
                resolvedUri,
                resolvedUri.toString(),
            ),
        )
    }

    return thumbnails
}
