/*
 * Converts a player subtitle cue into a media3 cue by copying its layout fields, and adds the
 * bitmap, text and window color only when the cue has them.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.Cue

internal fun Cue.toAndroidCue(): androidx.media3.common.text.Cue {
    val androidCueBuilder = androidx.media3.common.text.Cue.Builder()
        .setTextAlignment(textAlignment)
        .setPosition(fractionalPosition)
        .setPositionAnchor(positionAnchor.value)
        .setLine(line, lineType.value)
        .setLineAnchor(lineAnchor.value)
        .setSize(size)
        .setBitmapHeight(bitmapHeight)

    image?.let {
        androidCueBuilder.setBitmap(it)
    }

    (styledText ?: text)?.let {
        // Gets styledText when it is set and plain text otherwise; if both are null, no text is
        // set.
        androidCueBuilder.setText(it)
    }

    if (isWindowColorSet) {
        androidCueBuilder.setWindowColor(windowColor)
    }
    return androidCueBuilder.build()
}
