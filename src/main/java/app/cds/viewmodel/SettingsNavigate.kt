package app.cds.viewmodel

import app.catalog.ContentAccessState
import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsContent

/** The access the user has to an event, worked out; the screen acts on it. */
class SettingsNavigate(val accessState: ContentAccessState, val content: CdsContent) : FeedEntry
