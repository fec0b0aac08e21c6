package app.player2

/** Events loaded for display. */
data class ItemsState(val items: List<app.events.ContentWrapper>) : EventsGuideState {
    /**
     * Log output names this state "Data", not ItemsState.
     */
    override fun toString(): String = "Data(items=$items)"
}
