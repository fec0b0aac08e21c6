/*
 * Turns an HLS interstitial's client-defined attributes into a plain name-to-string map, dropping
 * the reserved timeline names and any attribute whose type code is not handled.
 */
package com.bitmovin.player.core.interstitial3

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist

object InterstitialAttributes {
    // Attributes that are not passed on as client-defined attributes
    private val reservedAttributeNames: Set<String> = setOf(
        "X-TIMELINE-STYLE",
        "X-TIMELINE-OCCUPIES",
        "X-CONTENT-MAY-VARY"
    )

    /**
     * Reserved names are removed before conversion, and an empty input gives an empty map. If a
     * name appears twice, toMap keeps the later value.
     */
    fun toAttributeMap(clientAttributes: List<HlsMediaPlaylist.ClientDefinedAttribute>): Map<String, String> {
        return clientAttributes
            .filterNot { it.name in reservedAttributeNames }
            .mapNotNull { attr ->
                when (attr.type) {
                    // Numeric value
                    2,
                        -> attr.name to attr.doubleValue.toString()

                    // Text or hex text value
                    0,
                    1,
                        -> attr.name to attr.textValue

                    else -> null
                }
            }
            .toMap()
    }
}
