/*
 * Builds a MediaItem for a core source from its config and tags it with the source's id, so the id
 * travels with the item.
 */
package com.bitmovin.player.core.source

import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.playback.CoreSource

internal fun CoreSource.toTaggedMediaItem(
    streamKeys: List<StreamKey>?,
    config: PlayerConfig,
): MediaItem {
    return this.config.toMediaItemBuilder(streamKeys, config)
        .setTag(id)
        .build()
}
