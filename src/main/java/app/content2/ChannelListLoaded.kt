package app.content2

import uy.com.tordevel.cds.models.CdsContent

/** The channel list's page came back empty. */
object ChannelListLoading : ChannelListState()

/** The list was opened for one content: the screen selects it. */
class ChannelListNavigate(val content: CdsContent) : ChannelListState()

/** The channel list, loaded. */
class ChannelListLoaded(val content: List<CdsContent>) : ChannelListState()
