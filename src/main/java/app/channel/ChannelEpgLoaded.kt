package app.channel

import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsEpg

/** A channel's programme guide for the chosen day, loaded. */
class ChannelEpgLoaded(val items: List<CdsEpg>) : FeedEntry

/** The user asked for the full channel list. */
object ChannelListRequested : FeedEntry

/** The channel header's loading indicator goes on or off. */
class ChannelLoadingState(val loading: Boolean) : FeedEntry
