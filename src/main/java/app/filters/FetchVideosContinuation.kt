/*
 * Builds the query for one page of a category's videos from the view model's provider and
 * category, then runs it through the shared repository.
 */
package app.filters

import app.cds.CdsRepository
import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.ContentOrders
import uy.com.tordevel.cds.filter.ContentType
import uy.com.tordevel.cds.filter.Order
import uy.com.tordevel.cds.filter.Type

@Throws(Exception::class)
suspend fun fetchVideos(viewModel: CategoryFilterViewModel, page: Int): Any? {
    // Fails before building the query when the repository singleton is unset.
    val repo = CdsRepository.instance
        ?: throw Exception("CdsClient not initialized")
    val prov = viewModel.provider
    // categoryId must hold an integer, so an empty or non-numeric value throws
    // NumberFormatException.
    val catId = viewModel.categoryId.toInt()
    // The page size of 10 here matches the pageSize of the category pager.
    val flt = ContentFilter.ContentFilterBuilder()
        .chapters(Type.FALSE)
        .contentType(ContentType.VIDEO)
        .subtype("OTRO")
        .categories(catId)
        .orderBy(ContentOrders.DEFAULT_VIDEOS_ORDER)
        .order(Order.DESC)
        .provider(prov)
        .paging(page, 10)
        .enable(Type.TRUE)
        .visible(Type.TRUE)
        .build()
    return repo.fetchFiltered(flt as ContentFilter)
}
