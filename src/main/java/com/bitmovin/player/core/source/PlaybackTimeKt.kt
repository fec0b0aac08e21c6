/*
 * Adds baseTime() to a given time; a null time yields currentTime.
 */
package com.bitmovin.player.core.source

internal fun TimeProvider.resolveTime(time: Long?): Long {
    val absoluteTimestamp = time?.plus(baseTime())
    return absoluteTimestamp ?: currentTime
}
