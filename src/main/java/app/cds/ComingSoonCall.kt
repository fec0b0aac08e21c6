/*
 * Requests coming-soon content related to the given content, always with a fixed filter: window
 * FALSE and ascending order.
 */
package app.cds

import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.Order
import uy.com.tordevel.cds.filter.Window
import uy.com.tordevel.cds.models.*

class ComingSoonCall(private val context: CdsRepository, private val content: CdsContent) {
    suspend operator fun invoke() = run {

        val filter = ContentFilter.ContentFilterBuilder().window(Window.FALSE).order(Order.ASC).build()

        // A null publicId is sent as an empty id instead of failing.
        val contentId = content.publicId ?: ""

        context.client.getComingSoonRelatedContent(
            context.appId,
            context.sessionType,
            contentId,
            filter as ContentFilter
        )
    }
}
