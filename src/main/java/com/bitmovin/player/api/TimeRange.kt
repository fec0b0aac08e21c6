package com.bitmovin.player.api

/** A span of playback time in seconds, from [start] to [end]. */
data class TimeRange(val start: Double, val end: Double)
