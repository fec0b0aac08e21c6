package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.base.internal.Disposable

/** The thumbnails of one source (SourceThumbnailProvider): the one that shows [position] seconds, or null. */
internal interface ThumbnailProvider : Disposable {
    fun getThumbnail(position: Double): Thumbnail?
}
