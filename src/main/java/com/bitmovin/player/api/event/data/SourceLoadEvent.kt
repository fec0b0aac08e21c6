package com.bitmovin.player.api.event.data

import com.bitmovin.player.config.media.SourceItem

/**
 * Fired when a source is loaded.
 *
 * @property source the source item that is loaded.
 */
data class SourceLoadEvent(val source: SourceItem) : BitmovinPlayerEvent()
