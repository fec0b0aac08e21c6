package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail

/**
 * The thumbnail track that a source's HLS image stream or configured WebVTT track loaded
 * (SourceThumbnailProvider); a newer track replaces the older one.
 */
internal class ThumbnailTimelineStore {
    @Volatile
    private var track: InternalThumbnailTrack? = null

    fun setTrack(track: InternalThumbnailTrack) {
        this.track = track
    }

    fun clear() {
        track = null
    }

    fun getThumbnail(position: Double): Thumbnail? = track.getThumbnailAt(position)
}
