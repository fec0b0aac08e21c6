/*
 * Lets Media3's HLS loading code obtain a BitmovinHlsPlaylistParser from both factory entry
 * points. Every playlist parsed through this factory therefore gets the ASSOC-LANGUAGE handling.
 */
package com.bitmovin.player.core.hls

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory

/**
 * Extends the [HlsPlaylistParserFactory] to allow overriding the default [HlsPlaylistParser]
 *
 * See [BitmovinHlsPlaylistParser]
 */
internal class BitmovinHlsPlaylistParserFactory : HlsPlaylistParserFactory {
    override fun createPlaylistParser(): BitmovinHlsPlaylistParser {
        return BitmovinHlsPlaylistParser()
    }

    /**
     * The multivariant playlist and the optional media playlist are passed through unchanged to
     * the parser.
     */
    override fun createPlaylistParser(
        multivariantPlaylist: HlsMultivariantPlaylist,
        playlist: HlsMediaPlaylist?
    ): BitmovinHlsPlaylistParser {
        return BitmovinHlsPlaylistParser(multivariantPlaylist, playlist)
    }
}
