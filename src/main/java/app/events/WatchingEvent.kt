package app.events

/** Posted on the event bus when the continue-watching list must be fetched again. */
class WatchingEvent
