package app.content2

/**
 * Channel list state for a failure, carrying its message.
 */
class ErrorState(val message: String) : ChannelListState()
