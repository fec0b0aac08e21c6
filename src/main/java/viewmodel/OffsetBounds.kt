package viewmodel

import app.navigation.FeedEntry

/** Shows ([flag] true) or hides the main screen's bottom navigation. */
class OffsetBounds(val flag: Boolean) : FeedEntry
