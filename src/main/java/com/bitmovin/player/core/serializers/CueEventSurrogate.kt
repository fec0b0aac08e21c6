/*
 * Holds cue data in a serializable shape: start and end times, optional text, HTML and image, and
 * the VTT properties. The equals, hashCode and toString methods are written by hand over all seven
 * properties, including styledText. Because styledText is transient, a decoded copy has it null. A
 * surrogate that had styled text therefore differs from its own round-tripped copy.
 */
package com.bitmovin.player.core.serializers

import android.graphics.Bitmap
import com.bitmovin.player.media.subtitle.vtt.VttProperties
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serializable surrogate for cue events. [styledText] is not serialized, while the [Bitmap] and the
 * [VttProperties] are encoded and decoded with contextual serializers.
 */
@Serializable
internal class CueEventSurrogate(
    val start: Double,
    val end: Double,
    val text: String? = null,
    @Transient
    val styledText: CharSequence? = null,
    val html: String? = null,
    @Contextual val image: Bitmap? = null,
    @Contextual val vtt: VttProperties,
) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is CueEventSurrogate -> false
            // Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0,
            // which matches Double.hashCode.
            start.compareTo(other.start) != 0 -> false
            end.compareTo(other.end) != 0 -> false
            text != other.text -> false
            styledText != other.styledText -> false
            html != other.html -> false
            image != other.image -> false
            vtt != other.vtt -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, with factor 31 and 0 for nulls, so
        // equal surrogates hash alike.
        return 31 * (31 * (31 * (31 * (31 * (31 * start.hashCode()
            + end.hashCode())
            + (text?.hashCode() ?: 0))
            + (styledText?.hashCode() ?: 0))
            + (html?.hashCode() ?: 0))
            + (image?.hashCode() ?: 0)) + vtt.hashCode()
    }

    override fun toString(): String {
        return "CueEventSurrogate(start=$start, end=$end, text=$text, styledText=$styledText, html=$html, " +
            "image=$image, vtt=$vtt)"
    }
}
