package com.bitmovin.player.api.event.data

/** What a cast session is about to take over: the playback position in seconds and the receiver's name. */
data class CastPayload(
    val currentTime: Double,
    val deviceName: String?,
)
