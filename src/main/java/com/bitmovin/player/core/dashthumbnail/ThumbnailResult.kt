/*
 * The outcome of a thumbnail lookup: a possibly null thumbnail, or a failure message.
 */
package com.bitmovin.player.core.dashthumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal sealed class ThumbnailResult {
    data class Success(val thumbnail: Thumbnail?) : ThumbnailResult()
    data class Failure(val message: String) : ThumbnailResult()
}
