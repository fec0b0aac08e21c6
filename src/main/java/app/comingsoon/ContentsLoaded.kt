/*
 * State carrying the mapped coming-soon list once loading finishes.
 */
package app.comingsoon

import app.home.FeedItem
import uy.com.tordevel.veratv.repository.models.ComingSoonDTO

class ContentsLoaded(
	val contents: List<ComingSoonDTO>
) : FeedItem()
