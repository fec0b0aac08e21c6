package com.bitmovin.player.api.buffer

/** Which side of the playback position a buffer level measures. */
enum class BufferType {
    /** Media buffered ahead of the playback position, in seconds. */
    ForwardDuration,

    /** Media kept behind the playback position, in seconds. */
    BackwardDuration,
}
