/*
 * State posted on the view model to open one content's detail.
 */
package app.comingsoon

import app.home.FeedItem
import uy.com.tordevel.cds.models.CdsContent

class ContentDetailState(val content: CdsContent) : FeedItem()
