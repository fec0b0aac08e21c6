/*
 * Converts an ad item's position string into an offset in seconds. The string can be "pre",
 * "post", a percentage of the content duration, or a colon-separated time. Any string that fails
 * the pattern gives null.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.core.ad.InternalAdItem
import java.util.regex.Pattern

internal fun InternalAdItem.parseAdOffset(contentDuration: Double?): Double? {
    val pattern = Pattern.compile(
        "pre|post|[0-9]+%|([0-9]+:)?([0-9]+:)?[0-9]+(\\.[0-9]+)?",
        Pattern.CASE_INSENSITIVE,
    )
    if (!pattern.matcher(position).matches()) return null

    return when {
        // "post" needs a positive content duration; with a null or zero duration the result is
        // null.
        position.equals("post", ignoreCase = true) -> {
            when {
                contentDuration != null && contentDuration > 0 -> contentDuration
                else -> null
            }
        }
        position.equals("pre", ignoreCase = true) -> 0.0
        position.endsWith("%") -> {
            val percentage = getPercentageScheduleOffset(position)
            when {
                // 0% resolves to 0.0 even when the content duration is unknown.
                percentage == 0.0 -> 0.0
                contentDuration != null && contentDuration > 0 -> contentDuration * percentage
                else -> null
            }
        }
        else -> parseTimeStringOffset(position)
    }
}

private fun parseTimeStringOffset(position: String): Double {
    var offset = 0.0
    // At most hours, minutes and seconds are taken into account
    position.split(":").toTypedArray().takeLast(3).forEach {
        offset = offset * 60 + it.toDouble()
    }
    return offset
}

private fun getPercentageScheduleOffset(position: String): Double {
    val percentage = position.replace("%", "").toDouble()
    // For example, "150%" is clamped to 100 and returns 1.0.
    val result = percentage.coerceIn(0.0, 100.0)
    return result / 100
}
