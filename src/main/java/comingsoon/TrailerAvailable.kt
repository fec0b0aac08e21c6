package comingsoon

import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsContent

/** The coming-soon content whose trailer is to be played; null when it could not be loaded. */
class TrailerAvailable(val content: CdsContent?) : FeedEntry

/** The advance (preview) video of an event, loaded; null when the event has none. */
class AdvanceContentLoaded(val content: CdsContent?) : FeedEntry
