/*
 * Runs a text search with a default-built filter and publishes the results as a content list
 * state.
 */
package app.cds.viewmodel

import app.cds.CdsRepository
import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.models.CdsContent

internal class FilteredContentListLoader(
    private val repository: ContentViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        val filter = ContentFilter.ContentFilterBuilder().build()
        // The cast assumes the search returns content items.
        repository.state.value = ContentListState((CdsRepository.instance ?: throw Exception("CdsClient not initialized")).searchWithFilter(query, filter) as List<CdsContent>)
    }
}
