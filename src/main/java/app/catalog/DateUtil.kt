/*
 * Date helpers for catalogue code. They format values with three shared SimpleDateFormat instances
 * and turn a date-time string into a Date, falling back to the current moment. They also measure
 * how far the present lies between a start and an end: computeProgress clamps to 0 or 100 outside
 * that window and otherwise uses elapsedPercent, which rests on elapsedTime's unit conversion.
 */
package app.catalog

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object DateUtil {

    val tag = DateUtil::class.java.simpleName
    val timeFormat = SimpleDateFormat("HH:mm")
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    fun computeProgress(startTime: Date?, endTime: Date?): Int {
        // The -1 default stays when either bound is null, so callers can tell a missing window
        // from one that has not started yet (0).
        var progress = -1
        if (startTime != null && endTime != null) {
            val now = Date()
            progress = when {
                now < startTime -> 0
                now > endTime -> 100
                else -> elapsedPercent(startTime, endTime)
            }
        }
        return progress
    }

    fun formatTime(date: Date): String {
        return timeFormat.format(date)
    }

    fun elapsedTime(
        date1: Date,
        date2: Date,
        timeUnit: TimeUnit,
    ): Long {
        // The difference is negative when date2 precedes date1; TimeUnit.convert truncates toward
        // zero, so 1999 ms becomes 1 second.
        val diff = date2.time - date1.time
        return timeUnit.convert(diff, TimeUnit.MILLISECONDS)
    }

    fun twoDigits(value: Int): String {
        val format = "%0" + 2 + "d"
        return String.format(format, value)
    }

    fun elapsedPercent(
        startTime: Date?,
        endTime: Date?,
    ): Int {
        if (startTime != null && endTime != null) {
            val total = elapsedTime(startTime, endTime, TimeUnit.SECONDS)
            // A zero or negative span, where the end is not after the start, returns 0 instead of
            // dividing by zero.
            if (total > 0) {
                val now = Calendar.getInstance().time
                val elapsed = elapsedTime(startTime, now, TimeUnit.SECONDS)
                if (elapsed.toInt() > 0) {
                    // Example: 1800 seconds into a 7200-second window gives 1800*100/7200 = 25;
                    // multiplying before dividing keeps integer precision.
                    val percent = (elapsed * 100 / total).toInt()
                    return percent
                }
            }
        }
        return 0
    }

    fun formatMinutes(minutes: Int) = "${abs(minutes / 60)} m"

    fun parseDate(plannedStartOrStart: String?): Date {
        // A null input and a ParseException both return the current time, so callers always get a
        // Date.
        try {
            if (plannedStartOrStart != null) {
                val parsed = dateTimeFormat.parse(plannedStartOrStart)
                return parsed ?: Date()
            }
            return Date()
        } catch (e: ParseException) {
            Log.e(tag, "$plannedStartOrStart error parseando fecha ${e.message}")
            return Date()
        }
    }
}
