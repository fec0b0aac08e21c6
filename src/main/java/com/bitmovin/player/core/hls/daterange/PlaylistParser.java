/*
 * Contract for turning an HLS media playlist into a date-range list result.
 */
package com.bitmovin.player.core.hls.daterange;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

public interface PlaylistParser {
    DateRangeListResult parse(HlsMediaPlaylist playlist);
}
