package com.bitmovin.player.core.state

import com.bitmovin.player.core.live.isLiveSegment
import com.bitmovin.player.core.source.TimeConverter

/** A source's duration in seconds: infinite for a live window, null before the window is known. */
internal val SourceState.duration: Double?
    get() = windowInformation.value?.let {
        if (it.isLiveSegment()) Double.POSITIVE_INFINITY else TimeConverter.toSeconds(it.offset)
    }
