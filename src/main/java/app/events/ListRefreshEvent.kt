package app.events

/**
 * Posted on the event bus when a list row must be redrawn; [playStateChanged] tells that the
 * content of the row became playable.
 */
class ListRefreshEvent(val playStateChanged: Boolean)
