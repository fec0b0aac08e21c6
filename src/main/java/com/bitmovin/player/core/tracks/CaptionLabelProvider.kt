/*
 * Gives each caption format a label cached by format id: the format's label, else its language,
 * else a numbered "Captions (CCn)" name.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.Format

internal class CaptionLabelProvider : FormatLabelProvider {
    private val labelCache = mutableMapOf<String, String>()
    private var captionCounter = 1

    private fun nextCaptionLabel() = "Captions (CC%d)".format(captionCounter++)

    override fun getLabel(format: Format): String {
        // All formats without an id share the empty key, so they get one label. The counter
        // advances only on a cache miss with no label or language: two such formats get CC1 and
        // CC2, and the first stays CC1.
        return labelCache.getOrPut(format.id ?: "") {
            defaultLabel(format)
        }
    }

    private fun defaultLabel(format: Format): String =
        format.label ?: format.language ?: nextCaptionLabel()
}
