package app.content2

/** What the channel (camera) list screen shows. */
abstract class ChannelListState

/** The list is being (re)loaded and shows nothing yet. */
object ChannelListEmpty : ChannelListState()
