package com.bitmovin.player.api.buffer

/** How much media is buffered ahead, in seconds. */
data class BufferMediaTypeConfig @JvmOverloads constructor(
    val forwardDuration: Double = DEFAULT_FORWARD_DURATION,
) {
    companion object {
        const val DEFAULT_FORWARD_DURATION: Double = 50.0
    }
}

/** Buffer levels (seconds) to start and to restart playback, and the forward buffer of audio and video. */
data class BufferConfig @JvmOverloads constructor(
    val audioAndVideo: BufferMediaTypeConfig = BufferMediaTypeConfig(),
    val startupThreshold: Double = 2.5,
    val restartThreshold: Double = 5.0,
)
