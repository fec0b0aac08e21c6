package app.subscription

import java.time.format.DateTimeFormatter

/** How the order service expects the catalogue date of an order (local date and time, no offset). */
object OrderDates {
    val dateTimeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
}
