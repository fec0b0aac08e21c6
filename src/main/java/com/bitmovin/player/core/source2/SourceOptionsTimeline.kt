/*
 * Forwards a Timeline unchanged except for windows. Each window read through getWindow is changed
 * in place by applyWindowOptions, using the source options and the shouldAdjustWindow flag.
 */
package com.bitmovin.player.core.source2

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.ForwardingTimeline
import com.bitmovin.player.api.source.SourceOptions

/**
 * Extension of [ForwardingTimeline] to apply [SourceOptions] that can be applied on window level.
 */
internal class SourceOptionsTimeline(
    timeline: Timeline,
    private val sourceOptions: SourceOptions,
    private val shouldAdjustWindow: Boolean
) : ForwardingTimeline(timeline) {

    /**
     * The superclass fills the caller's Window instance, and the options are applied to that same
     * instance, so callers that reuse a Window receive the adjusted values.
     */
    override fun getWindow(windowIndex: Int, window: Window, defaultPositionProjectionUs: Long): Window {
        return super.getWindow(windowIndex, window, defaultPositionProjectionUs).apply {
            applyWindowOptions(windowIndex, this, sourceOptions, shouldAdjustWindow)
        }
    }
}
