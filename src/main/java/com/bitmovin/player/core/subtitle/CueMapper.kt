/*
 * Converts media3 cues into player cues stamped with a given start time. Unset line and position
 * values are replaced with fixed defaults. The cue text is carried three ways: as a plain string,
 * as styled text and as HTML.
 */
package com.bitmovin.player.core.subtitle

import android.text.SpannableString
import androidx.core.text.HtmlCompat
import com.bitmovin.player.api.media.subtitle.Cue

private fun CharSequence.toHtmlText(): String {
    val spannableString = SpannableString(this)

    // Wrapping the text in a SpannableString lets any spans in styled text reach toHtml.
    return HtmlCompat.toHtml(spannableString, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
}

private fun androidx.media3.common.text.Cue.hasBitmap(): Boolean {
    return bitmap != null
}

private fun androidx.media3.common.text.Cue.convertCue(startTime: Double): Cue {
    var linePosition = line
    var lineType = Cue.LineType.fromValue(this.lineType)
    var lineAnchor = Cue.AnchorType.fromValue(this.lineAnchor)
    var positionFraction = position
    var positionAnchor = Cue.AnchorType.fromValue(this.positionAnchor)

    // A cue with an unset line gets the default line anchor and a fractional line of 0.85. For
    // example, line DIMEN_UNSET becomes LineTypeFraction at 0.85.
    if (linePosition == androidx.media3.common.text.Cue.DIMEN_UNSET) {
        lineAnchor = CueEventHandler.DEFAULT_CUE_LINE_ANCHOR
        lineType = Cue.LineType.LineTypeFraction
        linePosition = 0.85f
    }

    // An unset position becomes fraction 0.5 with the default position anchor.
    if (positionFraction == androidx.media3.common.text.Cue.DIMEN_UNSET) {
        positionAnchor = CueEventHandler.DEFAULT_CUE_POSITION_ANCHOR
        positionFraction = 0.5f
    }

    val size = if (hasBitmap() && this.size == androidx.media3.common.text.Cue.DIMEN_UNSET) {
        // A bitmap cue with an unset size is shown at full size
        1f
    } else {
        this.size
    }

    // endTime is always 0.0 here. The text, styledText and html fields all come from the same
    // text, so a cue without text has all three null.
    return Cue(
        startTime = startTime,
        endTime = 0.0,
        text = text?.toString(),
        styledText = text,
        html = text?.toHtmlText(),
        image = bitmap,
        textAlignment = textAlignment,
        line = linePosition,
        lineType = lineType,
        lineAnchor = lineAnchor,
        fractionalPosition = positionFraction,
        positionAnchor = positionAnchor,
        size = size,
        bitmapHeight = bitmapHeight,
        isWindowColorSet = windowColorSet,
        windowColor = windowColor,
        verticalType = Cue.VerticalType.fromValue(verticalType)
    )
}

internal fun androidx.media3.common.text.Cue.fromMedia3Cue(startTime: Double) = convertCue(startTime)
