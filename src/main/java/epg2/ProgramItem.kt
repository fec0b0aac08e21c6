/*
 * Represents one program entry with its raw start and end strings. Epoch-millisecond times are
 * computed from those strings once, at construction, and entries are compared by their constructor
 * fields only.
 */
package epg2

import app.epg3.DateFormats

class ProgramItem(
    val prgName: String,
    val prgInitStart: String,
    val isEmpty: Boolean,
    val prgInitEnd: String,
    val duration: Int,
    val channelId: String
) {
    /**
     * When parseDateOrNull returns null the time becomes 0, so an unparsed start cannot be told
     * apart from the epoch.
     */
    val startTimeMillis: Long = DateFormats.parseDateOrNull(prgInitStart)?.time ?: 0L

    val endTimeMillis: Long = DateFormats.parseDateOrNull(prgInitEnd)?.time ?: 0L
    /**
     * Equality uses the six constructor fields; the millisecond times are left out because they
     * are derived from the compared strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramItem) return false

        if (prgName != other.prgName) return false
        if (prgInitStart != other.prgInitStart) return false
        if (prgInitEnd != other.prgInitEnd) return false
        if (channelId != other.channelId) return false
        if (isEmpty != other.isEmpty) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same six fields as equals with the usual 31 multiplier, so equal items always
        // get equal hashes.
        var result = prgName.hashCode()
        result = 31 * result + prgInitStart.hashCode()
        result = 31 * result + prgInitEnd.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + isEmpty.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProgramItem(prgName=$prgName, prgInitStart=$prgInitStart, prgInitEnd=$prgInitEnd, channelId=$channelId, isEmpty=$isEmpty, duration=$duration)"
    }

}
