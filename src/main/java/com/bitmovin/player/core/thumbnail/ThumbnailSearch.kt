/*
 * Finds the thumbnail that covers a playback time by running a binary search over the track's
 * thumbnails. The comparator returns 0 when the time lies in [start, end], 1 when the thumbnail
 * starts later and -1 otherwise.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import kotlin.math.abs

private fun compareThumbnailTime(second: Double, first: Thumbnail): Int = when {
    (first.start <= second) && (first.end >= second) -> 0
    (first.start > second) -> 1
    else -> -1
}

private fun compareThumbnail(second: Double, first: Thumbnail): Int =
    compareThumbnailTime(second, first)

private fun selectThumbnail(index: Int, thumbnails: List<Thumbnail>, time: Double): Thumbnail =
    if ((index > 0) && (thumbnails[index - 1].end >= time)) {
        thumbnails[index - 1]
    } else {
        thumbnails[index]
    }

private fun findThumbnail(thumbnailTrack: InternalThumbnailTrack?, time: Double) = thumbnailTrack
    ?.thumbnails
    ?.let {
        // A miss returns -(insertion point)-1. With 3 thumbnails, a time after all of them gives
        // -4, abs is 4 = size+1, so the last one is returned, while a time before the first gives
        // -1 and null.
        when (val searchIndex = it.binarySearch(fromIndex = 0) { thumbnail -> compareThumbnail(time, thumbnail) }) {
            in it.indices -> selectThumbnail(searchIndex, it, time)
            // A time after all thumbnails maps to the last one
            else -> if (abs(searchIndex) == (it.size + 1)) it.last() else null
        }
    }

internal fun InternalThumbnailTrack?.getThumbnailAt(thumbnail: Double) =
    findThumbnail(this, thumbnail)
