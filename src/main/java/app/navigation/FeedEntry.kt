package app.navigation

/**
 * A state or event a screen's view model publishes for its activity or fragment to handle
 * (content loaded, list changed, error, ...). Screens switch on the concrete type.
 */
interface FeedEntry
