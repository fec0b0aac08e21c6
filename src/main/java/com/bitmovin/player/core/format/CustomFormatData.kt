/*
 * Data class holding one optional associated language, printed under a fixed label.
 */
package com.bitmovin.player.core.format

internal data class CustomFormatData(
    val associatedLanguage: String?,
) {
    override fun toString(): String = "BitmovinCustomFormatData(associatedLanguage=$associatedLanguage)"
}
