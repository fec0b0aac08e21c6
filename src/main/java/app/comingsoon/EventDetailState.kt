/*
 * State posted on the view model to open one content's event detail.
 */
package app.comingsoon

import app.home.FeedItem
import uy.com.tordevel.cds.models.CdsContent

class EventDetailState (val content: CdsContent) : FeedItem()
