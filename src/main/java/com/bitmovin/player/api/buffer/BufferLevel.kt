package com.bitmovin.player.api.buffer

import com.bitmovin.player.api.media.MediaType

/** A buffer's current [level] and [targetLevel] in seconds; -1.0 means not known. */
data class BufferLevel(
    val level: Double = -1.0,
    val targetLevel: Double = -1.0,
    val media: MediaType,
    val type: BufferType,
)
