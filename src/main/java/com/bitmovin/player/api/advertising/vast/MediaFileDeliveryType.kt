package com.bitmovin.player.api.advertising.vast

/** How a VAST media file is delivered (its delivery attribute). */
enum class MediaFileDeliveryType {
    Progressive,
    Streaming,
}
