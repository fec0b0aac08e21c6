package com.bitmovin.player.api.event.data

import com.bitmovin.player.model.drm.DrmData

/**
 * Fired when DRM data has been parsed.
 *
 * @property data Parsed DRM [DrmData] data
 */
class DrmDataParsedEvent(val data: DrmData) : BitmovinPlayerEvent()
