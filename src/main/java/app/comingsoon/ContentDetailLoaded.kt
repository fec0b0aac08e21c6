package app.comingsoon

import app.home.FeedItem

/**
 * Feed state carrying the contents similar to the one whose detail is shown.
 */
class ContentDetailLoaded(val contents: List<*>) : FeedItem()
