package com.bitmovin.player.api.media.subtitle

import android.graphics.Bitmap
import android.text.Layout

/**
 * A subtitle cue shown from [startTime] to [endTime] (seconds): its text (plain, styled, HTML) or
 * [image], and where it is placed (media3's cue layout values: line and position as fractions or line
 * numbers, their anchors, size, vertical writing).
 */
class Cue(
    val startTime: Double,
    val endTime: Double,
    val text: String?,
    val styledText: CharSequence? = null,
    val html: String? = null,
    val image: Bitmap? = null,
    val textAlignment: Layout.Alignment? = null,
    val line: Float,
    val lineType: LineType,
    val lineAnchor: AnchorType,
    val fractionalPosition: Float,
    val positionAnchor: AnchorType,
    val size: Float,
    val bitmapHeight: Float,
    val isWindowColorSet: Boolean = false,
    val windowColor: Int = 0,
    val verticalType: VerticalType = VerticalType.VerticalTypeUnset,
) {
    val start: Double get() = startTime
    val end: Double get() = endTime

    /** How [line] counts: as a fraction of the viewport or as a line number (media3 LINE_TYPE_*). */
    enum class LineType(val value: Int) {
        LineTypeUnset(Int.MIN_VALUE),
        LineTypeFraction(0),
        LineTypeNumber(1);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): LineType = values().firstOrNull { it.value == value } ?: LineTypeUnset
        }
    }

    /** Which point of the cue box sits at its line or position (media3 ANCHOR_TYPE_*). */
    enum class AnchorType(val value: Int) {
        AnchorTypeUnset(Int.MIN_VALUE),
        AnchorTypeStart(0),
        AnchorTypeMiddle(1),
        AnchorTypeEnd(2);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): AnchorType = values().firstOrNull { it.value == value } ?: AnchorTypeUnset
        }
    }

    /** Vertical writing direction (media3 VERTICAL_TYPE_*). */
    enum class VerticalType(val value: Int) {
        VerticalTypeUnset(Int.MIN_VALUE),
        VerticalTypeRl(1),
        VerticalTypeLr(2);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): VerticalType = values().firstOrNull { it.value == value } ?: VerticalTypeUnset
        }
    }
}
