/*
 * Describes an event the app can show (name, ids, optional category, start and end dates, live and
 * ended state, image), with a comparator that sorts events by start time.
 */
package uy.com.tordevel.cds.interfaces

import java.util.Comparator
import java.util.Date

interface IEventContent {
    fun eventName(): String
    fun eventPublicId(): String
    fun eventId(): Int

    val categoryDescription: String?

    fun beginsAt(): Date?
    fun endsAt(): Date?

    fun isEnded(): Boolean
    fun isNow(): Boolean

    fun eventImage(): String?

    // Orders events by start time; events without one count as starting at 0.
    companion object ItemComparator: Comparator<IEventContent> {
        override fun compare(event0: IEventContent, event1: IEventContent): Int {
            return (event0.beginsAt()?.time ?: 0L).compareTo(event1.beginsAt()?.time ?: 0L)
        }
    }
}
