package app.web

import uy.com.tordevel.cds.models.CdsContent

/** What the main screen offers the lists and links it hosts. */
interface MainActivityRef {
    /** Opens [content], an event, at its agenda entry [eventId]. */
    fun openContent(eventId: Int, content: CdsContent)

    /** Shows [url], a link with no screen of its own. */
    fun openUrl(url: String?)
}
