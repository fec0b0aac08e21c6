package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail

/**
 * The thumbnail track that a source's HLS image stream or configured WebVTT track loaded
 * (SourceThumbnailProvider); a newer track replaces the older one.
 */
internal class ThumbnailTimelineStore {
    @Volatile
    private var track: ThumbnailTrack2? = null

    fun setTrack(track: ThumbnailTrack2) {
        this.track = track
    }

    fun clear() {
        track = null
    }

    fun getThumbnail(position: Double): Thumbnail? = track.getThumbnailAt(position)
}
