package app.action

import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsSerie

/** A content is being loaded; the progress indicator is shown. */
object LoadingStarted : FeedEntry

/** A request failed without a message of its own; the generic error text is shown. */
object GenericError : FeedEntry

/** The content was added to the user's list. */
object AddToListSucceeded : FeedEntry

/** Adding the content to the user's list failed. */
object AddToListFailed : FeedEntry

/** The content was removed from the user's list. */
object RemoveFromListSucceeded : FeedEntry

/** Removing the content from the user's list failed. */
object RemoveFromListFailed : FeedEntry

/** The series of a details screen was loaded. */
class SerieLoaded(val serie: CdsSerie) : FeedEntry

/** The series of a details screen was loaded again, for example after a purchase. */
class SerieUpdated(val serie: CdsSerie) : FeedEntry

/** The related videos of a video were loaded (possibly none). */
class ListLoaded(val items: List<Any?>) : FeedEntry

/** Fetching the related videos failed; the generic error is shown. */
class Timeout : FeedEntry
