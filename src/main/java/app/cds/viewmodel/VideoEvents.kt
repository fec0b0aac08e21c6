package app.cds.viewmodel

import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsVideo

/** A video was picked for the details screen: it is shown and playback resumes. */
class VideoContentSelected(val content: CdsContent) : FeedEntry

/** The video of the details screen was loaded again; its trailer player is set up. */
class VideoLoaded(val video: CdsVideo?) : FeedEntry
