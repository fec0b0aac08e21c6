package com.bitmovin.player.core.source

/** A clock in milliseconds: [currentTime] now, [baseTime] the origin that relative times count from. */
internal interface TimeProvider {
    val currentTime: Long

    fun baseTime(): Long
}
