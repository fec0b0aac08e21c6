/*
 * Reads a media item's source ID from its String tag, throwing NullPointerException when none is
 * attached.
 */
package com.bitmovin.player.core.drm2

import androidx.media3.common.MediaItem

internal fun MediaItem.getSourceId(): String {
    return localConfiguration?.tag as? String
        ?: throw NullPointerException("MediaItem has no source ID attached as a tag")
}
