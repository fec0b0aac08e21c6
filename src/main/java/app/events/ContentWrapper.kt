package app.events

import uy.com.tordevel.cds.interfaces.IEventContent
import uy.com.tordevel.cds.models.CdsContent
import java.util.Date

/**
 * One item of the today-featured list: an event, and the content whose agenda it came from when
 * it was taken out of one (null for events listed on their own).
 */
data class ContentWrapper(val content: IEventContent, val parentContent: CdsContent?) {
    /** The event this item shows. */
    val event: IEventContent get() = content

    /** The content that holds the event's agenda, if any. */
    val other: CdsContent? get() = parentContent

    val imageUrl: String? get() = content.eventImage()

    /** The event's id as text; the events guide selects the item whose id equals its search text. */
    val id: String get() = content.eventId().toString()

    /** Whether the event is on now. */
    val isLive: Boolean get() = content.isNow()

    val startDate: Date? get() = content.beginsAt()

    val endDate: Date? get() = content.endsAt()

    /** The agenda owner's name, or the event's own name when it has no owner. */
    val title: String get() = parentContent?.getFantasyName() ?: content.eventName()
}
