package com.bitmovin.player.core.live

/** The live stream's offset to its live edge in seconds, read from and set on the player; null: none. */
internal interface LiveOffsetSource {
    suspend fun fetchCurrentLiveOffset(): Double?

    suspend fun fetchLatestLiveOffset(): Double?

    suspend fun setLiveOffset(targetOffset: Double?)

    fun getCurrentLiveOffset(): Double?
}
