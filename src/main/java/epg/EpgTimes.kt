package epg

import uy.com.tordevel.cds.models.CdsEpg

/** Times of EPG entries in the units the player's timeline uses (epoch seconds). */
object EpgTimes {
    /** The entry's start in epoch seconds; 0 when it has no start date. */
    @JvmStatic
    fun startTime(epg: CdsEpg): Long = (epg.beginsAt()?.time ?: 0L) / 1000L
}
