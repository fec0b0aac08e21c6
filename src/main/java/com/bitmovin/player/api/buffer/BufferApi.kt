package com.bitmovin.player.api.buffer

import com.bitmovin.player.api.media.MediaType

/** The player's buffer: the current [BufferLevel] of a buffer type and media type, and the target levels. */
interface BufferApi {
    fun getLevel(type: BufferType, media: MediaType): BufferLevel

    fun setTargetLevel(type: BufferType, level: Double)
}
