/*
 * Models named macros, each with its substitution values and the sources where it applies; the
 * subclasses fix the name, values and sources for known macros.
 */
package com.bitmovin.player.core.macro

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal sealed class Macro(
    val name: String,
    val values: List<String>,
    val contexts: List<MacroSource>,
) {
    // Macro with arbitrary name, values and contexts
    class CustomMacro(
        name: String,
        values: List<String>,
        contexts: List<MacroSource>,
    ) : Macro(name, values, contexts)

    // Random number with 8 digits
    class CacheBustingMacro(value: Int) : Macro(
        name = "CACHEBUSTING",
        values = listOf(value.toString()),
        contexts = listOf(MacroSource.TrackingPixel, MacroSource.VastRequestUrl),
    ) {
        init {
            // Exactly eight digits are accepted: 12345678 passes, while 1234567 or 100000000
            // throws IllegalArgumentException.
            require(value in 10_000_000 until 100_000_000)
        }
    }

    // Tracking pixel error macro
    class ErrorCodeMacro(code: Int) : Macro(
        name = "ERRORCODE",
        values = listOf(code.toString()),
        contexts = listOf(MacroSource.TrackingPixel),
    )

    // Timestamp macro
    class TimestampMacro(
        value: Long = System.currentTimeMillis(),
        formatter: DateFormat = dateFormat,
    ) : Macro(
        name = "TIMESTAMP",
        values = listOf(formatter.format(value)),
        contexts = listOf(MacroSource.TrackingPixel, MacroSource.VastRequestUrl),
    )

    companion object {
        /**
         * One shared formatter renders in UTC, so a value of 0 becomes
         * 1970-01-01T00:00:00.000+0000.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        /**
         * Always yields a CustomMacro, so a macro rebuilt here no longer has its specific
         * subclass.
         */
        fun create(name: String, values: List<String>, contexts: List<MacroSource>): Macro {
            return CustomMacro(name, values, contexts)
        }
    }
}
