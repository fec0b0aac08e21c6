package utils

import java.util.Calendar
import uy.com.tordevel.cds.extensions.toDate

/** The time of day of [date] (a CDS date string) in hours, minutes as the fraction: "2024-05-01 14:30:00" gives 14.5. */
fun toHours(date: String): Float {
    val calendar = Calendar.getInstance().apply { time = date.toDate() }
    return calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f
}
