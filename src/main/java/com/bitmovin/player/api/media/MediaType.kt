package com.bitmovin.player.api.media

/** The kind of media a buffer, decoder or renderer handles. */
enum class MediaType {
    Audio,
    Video,
}
