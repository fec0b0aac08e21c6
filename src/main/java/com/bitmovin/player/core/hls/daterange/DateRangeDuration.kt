package com.bitmovin.player.core.hls.daterange

/**
 * The duration of a date range in seconds: its DURATION attribute, else the time from START-DATE to
 * END-DATE, else null (an open range).
 */
internal fun resolveDuration(duration: Double?, startDate: Double, endDate: Double?): Double? =
    duration ?: endDate?.let { it - startDate }
