package com.bitmovin.player.core.source

/**
 * Conversions between the player's seconds and media3's milliseconds and microseconds. Conversions
 * to whole units truncate toward zero.
 */
internal object TimeConverter {
    /** 3.5 seconds give 3500000 microseconds. */
    @JvmStatic
    fun secondsToMicros(seconds: Double): Long = (seconds * 1_000_000).toLong()

    /** The IMA player's name for [secondsToMillis]: 3.5 seconds give 3500 milliseconds. */
    fun convertTime(seconds: Double): Long = secondsToMillis(seconds)

    /** 3.5 seconds give 3500 milliseconds. */
    @JvmStatic
    fun secondsToMillis(seconds: Double): Long = (seconds * 1000).toLong()

    @JvmStatic
    fun toMillis(seconds: Double): Long = secondsToMillis(seconds)

    @JvmStatic
    fun toMilliseconds(seconds: Double): Long = secondsToMillis(seconds)

    /** 3500000 microseconds give 3500 milliseconds. */
    @JvmStatic
    fun microsToMillis(micros: Long): Long = micros / 1000

    /** 1500000 microseconds give 1.5 seconds. */
    @JvmStatic
    fun microsToSeconds(micros: Long): Double = micros / 1_000_000.0

    /** 3500 milliseconds give 3.5 seconds. */
    @JvmStatic
    fun millisToSeconds(millis: Long): Double = millis / 1000.0

    @JvmStatic
    fun millisecondsToSeconds(millis: Long): Double = millisToSeconds(millis)

    @JvmStatic
    fun toSeconds(millis: Long): Double = millisToSeconds(millis)
}

/** Seconds to milliseconds, truncated toward zero: 1.9999 gives 1999. */
internal fun Double.toMilliseconds(): Long = TimeConverter.secondsToMillis(this)
