package app.cds.viewmodel

import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsContent

/** The channel of a details screen, loaded. */
class ChannelLoaded(val channel: CdsContent) : FeedEntry
