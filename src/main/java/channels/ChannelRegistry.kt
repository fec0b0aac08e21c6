package channels

import uy.com.tordevel.cds.models.CdsChannel

/** The live channels with their EPG, fetched once and shared for the life of the process. */
object ChannelRegistry {
    @JvmStatic
    var epgChannels: List<CdsChannel> = emptyList()
}
