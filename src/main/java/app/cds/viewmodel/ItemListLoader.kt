/*
 * Loads the continue-watching list for the query and publishes it together with that query in one
 * state.
 */
package app.cds.viewmodel

import app.cds.CdsRepository
import uy.com.tordevel.cds.models.CdsContent

internal class ItemListLoader(
    private val repository: ContentViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        repository.state.value = ContentsByIdState((CdsRepository.instance ?: throw Exception("CdsClient not initialized")).fetchContinueWatching(query) as List<CdsContent>, query)
    }
}
