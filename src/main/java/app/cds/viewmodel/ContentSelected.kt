package app.cds.viewmodel

import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsContent

/** The user picked [content] on a details screen. */
class ContentSelected(val content: CdsContent) : FeedEntry
