package app.navigation

/** Receives the errors of the main screen's radio player. */
interface PlayerCallback {
    fun onPlayerError(event: Any?)
}
