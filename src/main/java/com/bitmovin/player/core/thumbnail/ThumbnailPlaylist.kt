/*
 * Source of a thumbnail track, either HLS image stream entries with their base URI or a single
 * WebVTT URL; the provider chooses the parser by type.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.core.session2.ImageStreamInfo

internal sealed class ThumbnailPlaylist {
    data class ImageMediaPlaylist(
        val baseUri: String,
        val playlists: List<ImageStreamInfo>,
    ) : ThumbnailPlaylist()

    data class WebVttPlaylist(val url: String) : ThumbnailPlaylist() {
        override fun toString(): String = "WebVtt(url=$url)"
    }
}
