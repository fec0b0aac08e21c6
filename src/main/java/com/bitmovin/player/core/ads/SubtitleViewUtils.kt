/*
 * Builds a media3 SubtitleView that fills its parent in both width and height, and adds such a
 * view as a child of the player's own SubtitleView container.
 */
package com.bitmovin.player.core.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.SubtitleView

internal fun createSubtitleView(context: Context, attrs: AttributeSet?): SubtitleView {
    return SubtitleView(context, attrs).apply {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        setLayoutParams(layoutParams)
    }
}

@OptIn(UnstableApi::class)
internal fun com.bitmovin.player.SubtitleView.attachSubtitleView(subtitleView: SubtitleView) {
    addView(subtitleView)
}
