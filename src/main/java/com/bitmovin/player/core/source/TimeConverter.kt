package com.bitmovin.player.core.source

/** Conversions between the player's seconds and media3's milliseconds and microseconds. */
internal object TimeConverter {
    /** 3.5 seconds give 3500000 microseconds (truncated toward zero). */
    @JvmStatic
    fun secondsToMicros(seconds: Double): Long = (seconds * 1_000_000).toLong()
}

/** Seconds to milliseconds, truncated toward zero: 1.9999 gives 1999. */
internal fun Double.toMilliseconds(): Long = (this * 1000).toLong()
