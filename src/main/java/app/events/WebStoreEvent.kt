package app.events

/** Posted when the web store flow returns to the app; open player screens close on it. */
class WebStoreEvent
