package com.bitmovin.player.api.event.data

import com.bitmovin.player.core.impression.ImpressionData

/**
 * Event carrying [ImpressionData].
 */
data class ImpressionEvent(val data: ImpressionData) : BitmovinPlayerEvent()
