/*
 * Extends Media3's HLS playlist parser with one extra step per variant line. That step reads the
 * optional ASSOC-LANGUAGE attribute and stores it on the format being built.
 */
package com.bitmovin.player.core.hls

import androidx.media3.common.Format
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import com.bitmovin.player.core.format.CustomFormatDataUtils.setAssociatedLanguage

internal class BitmovinHlsPlaylistParser(
    multivariantPlaylist: HlsMultivariantPlaylist,
    playlist: HlsMediaPlaylist?
) : HlsPlaylistParser(multivariantPlaylist, playlist) {

    /**
     * Uses the empty multivariant playlist and no media playlist, matching the factory's
     * argument-free entry point.
     */
    constructor() : this(HlsMultivariantPlaylist.EMPTY, null)

    override fun bitmovinAdditionalVariantParsing(
        formatBuilder: Format.Builder,
        line: String,
        variableDefinitions: MutableMap<String, String>
    ) {
        // Variable references in the attribute are resolved through variableDefinitions before the
        // language is stored on the builder.
        formatBuilder.setAssociatedLanguage(
            language = HlsPlaylistParser.parseOptionalStringAttr(
                line,
                assocLanguagePattern,
                variableDefinitions,
            )
        )
    }
}
