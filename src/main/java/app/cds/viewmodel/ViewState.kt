package app.cds.viewmodel

import app.navigation.FeedEntry

/** Base of the states a details screen's view model publishes. */
abstract class ViewState : FeedEntry
