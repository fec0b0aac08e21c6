package app.rows

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.Subscription

/**
 * Receives the taps of the home rows and their items. The screens that list rows implement it
 * (RowsActivity and its subclasses); the row holders and binding classes forward to it.
 * Taps a screen does not handle are ignored.
 */
interface RowsListener {
    /** A tap on a row item or row action; the item is null when the row itself was tapped. */
    fun onClick(item: Any?) {}

    fun onContentSelected(content: CdsContent) {}

    fun onContentOpened(content: CdsContent)

    fun openVodContent(content: CdsContent) {}

    fun openItem(content: CdsContent) {}

    fun onSubscriptionSelected(subscription: Subscription)

    /** A tap on a content that is live or already over. */
    fun onContentClick(content: CdsContent) {}

    /** A tap on a content that has not started yet. */
    fun onUpcomingContentClick(content: CdsContent) {}

    /** A tap on an event of the agenda of [content]; [eventId] identifies the event. */
    fun onAgendaEventClick(eventId: Int, content: CdsContent) {}

    /** Shows a short message to the user. */
    fun showMessage(message: String) {}
}
