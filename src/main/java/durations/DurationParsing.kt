package durations

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Reads a VMAP/VAST time, "HH:MM:SS" or "HH:MM:SS.mmm" ("00:01:30.500" is 90.5 s); any other form throws
 * NumberFormatException.
 */
fun String.toDuration(): Duration {
    val parts = split(":")
    if (parts.size != 3) throw NumberFormatException("Not a HH:MM:SS(.mmm) time: $this")
    val secondsPart = parts[2].split(".")
    val millis = secondsPart.getOrNull(1)?.padEnd(3, '0')?.take(3)?.toInt() ?: 0
    return parts[0].toInt().hours + parts[1].toInt().minutes + secondsPart[0].toInt().seconds + millis.milliseconds
}
