/*
 * Keeps the playlist tags that begin with the EXT-X-DATERANGE prefix, in their original order.
 */
package com.bitmovin.player.core.hls.daterange

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist

internal fun HlsMediaPlaylist.getDateRangeTags(): List<String> {
    return tags.filter { it.startsWith("#EXT-X-DATERANGE") }
}
