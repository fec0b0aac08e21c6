package viewmodel

import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsContent

/** A details screen's content, loaded for the first time. */
class ContentFirstLoaded(val content: CdsContent) : FeedEntry
