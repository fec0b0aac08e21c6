/*
 * Builds the request for one page of a provider's visible videos and fetches it from the content
 * repository.
 */
package app.channel

import app.cds.CdsRepository
import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.ContentOrders
import uy.com.tordevel.cds.filter.ContentType
import uy.com.tordevel.cds.filter.Order
import uy.com.tordevel.cds.filter.Type

private const val PAGE_SIZE = 20

internal class VideosFilterCoroutine(
    private val providerId: Int,
) {
    suspend fun fetchPage(page: Int) = run {
        // Throws before any filter is built if the repository has not been initialised.
        val cds = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        // The filter keeps videos of subtype OTRO that are not chapters and come from this
        // provider, sorted descending by the default video order, 20 per page.
        val filter =
            ContentFilter.ContentFilterBuilder()
                .contentType(ContentType.VIDEO)
                .subtype("OTRO")
                .chapters(Type.FALSE)
                .orderBy(ContentOrders.DEFAULT_VIDEOS_ORDER)
                .provider(providerId)
                .order(Order.DESC)
                .paging(page, PAGE_SIZE)
                .visible(Type.TRUE)
                .build() as ContentFilter
        cds.fetchFiltered(filter)
    }
}
