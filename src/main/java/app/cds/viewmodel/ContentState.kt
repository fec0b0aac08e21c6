package app.cds.viewmodel

import app.navigation.FeedEntry

/** A state a content view model publishes once a content request has finished. */
abstract class ContentState : FeedEntry
