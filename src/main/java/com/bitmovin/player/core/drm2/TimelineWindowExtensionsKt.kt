/*
 * Decides from a timeline window whether its timeline positions are referenced from the end or
 * from the start.
 */
package com.bitmovin.player.core.drm2

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.HlsManifest
import com.bitmovin.player.api.source.TimelineReferencePoint

private val Timeline.Window.hasNoManifest: Boolean
    get() = manifest == null

internal val Timeline.Window.hlsManifest: HlsManifest?
    get() = manifest as? HlsManifest

internal val Timeline.Window.timelineReferencePoint: TimelineReferencePoint
    get() = if (isEndReferencePoint) TimelineReferencePoint.End else TimelineReferencePoint.Start

/**
 * End applies to any dynamic window, and also to a window with no manifest for which isLive()
 * holds; every other window uses Start.
 */
val Timeline.Window.isEndReferencePoint: Boolean
    get() = isDynamic || (hasNoManifest && isLive())
