package com.bitmovin.player.core.buffer

/** Says whether a seek that jumps the given distance (seconds) is allowed by the buffer. */
internal fun interface BufferGuard {
    fun allowsSeek(jumpDistance: Double): Boolean
}
