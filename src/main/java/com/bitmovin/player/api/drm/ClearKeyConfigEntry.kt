package com.bitmovin.player.api.drm

/** One ClearKey key: the content [key] and, where the stream names it, its key id [kid] (both hex). */
data class ClearKeyConfigEntry @JvmOverloads constructor(
    val key: String,
    val kid: String? = null,
)
