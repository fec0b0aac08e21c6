package app.player2

/** A state of the events guide screen: loading, its items, a message, an error or a play request. */
interface EventsGuideState
