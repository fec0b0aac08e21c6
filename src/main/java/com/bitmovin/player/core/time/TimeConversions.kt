package com.bitmovin.player.core.time

/** Seconds to milliseconds, truncated toward zero: 12.5 gives 12500, 1.9999 gives 1999. */
internal fun Double.toMillis(): Long = (this * 1000).toLong()
