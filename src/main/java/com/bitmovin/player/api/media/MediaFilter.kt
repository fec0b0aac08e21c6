package com.bitmovin.player.api.media

/** How strictly tracks the device cannot decode are filtered out. */
enum class MediaFilter {
    None,
    Loose,
    Strict,
}
