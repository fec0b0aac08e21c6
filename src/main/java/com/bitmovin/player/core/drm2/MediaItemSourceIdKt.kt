package com.bitmovin.player.core.drm2

import androidx.media3.common.MediaItem

/**
 * A missing or non-String tag throws NullPointerException rather than returning null.
 */
internal val MediaItem.sourceId: String
    get() {
        return localConfiguration?.tag as? String
            ?: throw NullPointerException("MediaItem has no source ID attached as a tag")
    }
