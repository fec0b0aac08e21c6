/*
 * Turns program-guide records into ProgramItem values, replacing missing text with empty strings
 * and deriving a duration in whole minutes from the parsed start and end dates. The no-argument
 * constructor sets kind 1. The two-argument form also stores the channel id that every mapped item
 * receives.
 */
package app.epg2

import kotlin.math.roundToInt
import app.epg3.parseDateOrNull
import epg2.ProgramItem
import uy.com.tordevel.cds.models.CdsEpg

class EpgMapper {
    val kind: Int
    var channelId: String? = null

    constructor() {
        kind = 1
    }

    constructor(channelId: String?, kind: Int) {
        this.kind = kind
        this.channelId = channelId
    }

    fun toEpgItem(input: CdsEpg): ProgramItem {
        val showName = input.showName ?: ""
        val startDate = input.startDate ?: ""
        val endDate = input.endDate ?: ""
        val channelId = this.channelId ?: ""

        val isEmpty = input.isEmpty()
        val startTime = startDate.parseDateOrNull()
        val endTime = endDate.parseDateOrNull()

        // The millisecond gap is divided as a Long, so seconds and minutes are truncated before
        // the float conversion. For example, 10:00 to 11:30 gives 5,400,000 ms, then 5400 s, then
        // 90. If either date fails to parse, the result is 0, and an end earlier than the start
        // gives a negative value.
        val durationMin = if (startTime == null || endTime == null) 0f
        else (endTime.time - startTime.time)
            .div(1000)
            .div(60)
            .toFloat()

        return ProgramItem(
            title = showName,
            startDate = startDate,
            isEmpty = isEmpty,
            endDate = endDate,
            durationMinutes = durationMin.roundToInt(),
            channelId = channelId
        )
    }

    override fun toString(): String =
        when (kind) {
            // Only kind 2 prints the channel id, and a null id prints as "null". Every other kind
            // uses the default object text.
            2 -> channelId.toString()
            else -> super.toString()
        }
}
