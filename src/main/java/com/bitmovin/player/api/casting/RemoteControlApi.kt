package com.bitmovin.player.api.casting

/** Casting as the player offers it: start (pick a device) and stop, and whether a cast device can be or is being connected. */
interface RemoteControlApi {
    fun castVideo()

    fun castStop()

    fun isCastAvailable(): Boolean

    fun isConnecting(): Boolean
}
