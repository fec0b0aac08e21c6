package app.cds.viewmodel

import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsContent

/** The content asked for by id and type was found. */
class ContentLoaded(val content: CdsContent) : FeedEntry

/** No content was found for the id asked for. */
class ContentNotFound : FeedEntry
