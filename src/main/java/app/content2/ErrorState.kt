package app.content2

/**
 * Channel list state for a failure, carrying its message in errorMsg.
 */
class ErrorState(val errorMsg: String) : ChannelListState()
