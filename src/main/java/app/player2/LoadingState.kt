package app.player2

/** The events guide while its events load. */
object LoadingState : EventsGuideState {
    override fun toString(): String = "Loading"
}
